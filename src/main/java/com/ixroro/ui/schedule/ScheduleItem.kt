/*
 * Renders one session as a Groupie card row, with the actual view filling done by a shared
 * companion function so other screens can reuse it. The row passes its event strings, click target
 * and current sign-in state into bindSessionToView. That function fills the time, venue, title,
 * attending mark, grouped people text, first event type, seat status and card color. Every
 * optional view is set to visible or gone on each call, so a recycled row never keeps state from
 * an earlier session.
 */
package com.ixroro.ui.schedule

import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.cardview.widget.CardView
import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.auth.AuthManager
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.visible
import com.ixroro.model.Config
import com.ixroro.model.EventStrings
import com.ixroro.model.Person
import com.ixroro.model.SessionResult
import com.ixroro.model.UserType
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import java.util.concurrent.TimeUnit

/**
 * The view gets session clicks, eventConfig supplies the localized role and seat-status labels,
 * and authManager decides whether the attending mark may show.
 */
class ScheduleItem(val session: SessionResult,
                   private val view: BaseScheduleView,
                   private val eventConfig: Config,
                   private val authManager: AuthManager) : Item() {

  /**
   * Reads sign-in state at bind time, so a rebind after login or logout updates the attending
   * mark.
   */
  override fun bind(viewHolder: ViewHolder, position: Int) {
    with(viewHolder.itemView) {
      val eventStrings = eventConfig.strings
      bindSessionToView(session, this, eventStrings, view, authManager.isAuthenticated())
    }
  }

  companion object {
    /**
     * The view, sign-in state and map mode are optional, with defaults of no click target, signed
     * out and list mode, so a caller can render a card with only a session, a view and strings.
     */
    fun bindSessionToView(session: SessionResult,
                          itemView: View,
                          eventStrings: EventStrings,
                          view: BaseScheduleView? = null,
                          isAuthenticated: Boolean = false,
                          isMap: Boolean = false) {
      with(itemView) {
        val cardView = findViewById<CardView>(R.id.card_view)
        // Debounce passes on a click only after 300 ms with no further clicks, so fast repeated
        // taps open the session once; with no view the click is ignored.
        cardView.clicks()
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribe { view?.handleSessionClick(session) }
        // Map mode shows the time in map_time and hides the regular time view, and list mode does
        // the reverse.
        if (isMap) {
          itemView.findViewById<TextView>(R.id.time).gone()
          itemView.findViewById<TextView>(R.id.map_time).apply {
            text = session.sessionTime
            visible()
          }
        } else {
          itemView.findViewById<TextView>(R.id.time).apply {
            visible()
            text = session.sessionTime
          }
          itemView.findViewById<TextView>(R.id.map_time).gone()
        }
        val locationView = itemView.findViewById<TextView>(R.id.location)
        locationView.text = session.venue

        val titleView = itemView.findViewById<TextView>(R.id.title)
        titleView.text = session.name

        val attendingCheck = itemView.findViewById<ToggleButton>(R.id.attending_check)
        // The mark needs both an attending status and a signed-in user; the title gets half_margin
        // of left padding only in that case and is reset to zero otherwise.
        if (SessionResult.Status.isAttending(session.status) && isAuthenticated) {
          attendingCheck.visible()
          val padding = titleView.context.resources.getDimensionPixelSize(R.dimen.half_margin)
          titleView.setPadding(padding, 0, 0, 0)
        } else {
          attendingCheck.gone()
          titleView.setPadding(0, 0, 0, 0)
        }

        // Builds one line per role in a fixed order (moderators, exhibitors, speakers, artists,
        // sponsors) and adds a newline only between non-empty lines; for example, no moderators,
        // two speakers and one sponsor give two lines, "Speaker: X, Y" then "Sponsor: Z".
        val personString = StringBuilder()
        with(session) {
          // Each heading is the event's label for that role followed by ": ".
          val moderatorHeading = eventStrings.mapString(UserType.Moderator.mapKey) + ": "
          val curModerators = getPersonString(moderatorHeading, moderators.toTypedArray())
          if (curModerators.isNotNullOrBlank()) {
            if (personString.isNotEmpty()) {
              personString.appendln()
            }
            personString.append(curModerators)
          }

          val exhibitorHeading = eventStrings.mapString(UserType.Exhibitor.mapKey) + ": "
          val curExhibitors = getPersonString(exhibitorHeading, exhibitors.toTypedArray())
          if (curExhibitors.isNotNullOrBlank()) {
            if (personString.isNotEmpty()) {
              personString.appendln()
            }
            personString.append(curExhibitors)
          }

          val speakerHeading = eventStrings.mapString(UserType.Speaker.mapKey) + ": "
          val curSpeakers = getPersonString(speakerHeading, speakers.toTypedArray())
          if (curSpeakers.isNotNullOrBlank()) {
            if (personString.isNotEmpty()) {
              personString.appendln()
            }
            personString.append(curSpeakers)
          }

          val artistHeading = eventStrings.mapString(UserType.Artist.mapKey) + ": "
          val curArtists = getPersonString(artistHeading, artists.toTypedArray())
          if (curArtists.isNotNullOrBlank()) {
            if (personString.isNotEmpty()) {
              personString.appendln()
            }
            personString.append(curArtists)
          }

          val sponsorHeading = eventStrings.mapString(UserType.Sponsor.mapKey) + ": "
          val curSponsors = getPersonString(sponsorHeading, sponsors.toTypedArray())
          if (curSponsors.isNotNullOrBlank()) {
            if (personString.isNotEmpty()) {
              personString.appendln()
            }
            personString.append(curSponsors)
          }

          // With no people in any role, the speakers view is hidden.
          findViewById<TextView>(R.id.speakers).apply {
            if (personString.isNotBlank()) {
              text = personString.toString()
              visible()
            } else {
              gone()
            }
          }
        }

        val sessionTypeView = findViewById<TextView>(R.id.session_type)
        // Only the first event type is shown, even when a session has several.
        if (session.eventType.isEmpty()) {
          sessionTypeView.gone()
        } else {
          sessionTypeView.apply {
            visible()
            text = session.eventType.first()
          }
        }

        val capacityStatusView = findViewById<TextView>(R.id.capacity_status)
        // Seat status shows only when it is known and the event has a non-blank label for the
        // status name.
        if (session.seatStatus != SessionResult.SeatStatus.Unknown) {
          val seatStatusString = eventStrings.mapString(session.seatStatus.name)
          if (seatStatusString.isNotNullOrBlank()) {
            capacityStatusView.text = seatStatusString
            capacityStatusView.visible()
          } else {
            capacityStatusView.gone()
          }
        } else {
          capacityStatusView.gone()
        }

        // Color.parseColor throws on text it cannot read; the catch logs the text and uses a
        // transparent card.
        val cardColor: Int
        try {
          cardColor = Color.parseColor(session.colorString)
        } catch (e: Exception) {
          SchedLogger.e(e, "Unable to parse ${session.colorString} into color")
          // Unparseable colors fall back to a transparent card
          cardView.setCardBackgroundColor(Color.TRANSPARENT)
          // Returning here skips the final color assignment.
          return
        }
        cardView.setCardBackgroundColor(cardColor)
      }
    }


    /**
     * Returns "" for an empty array so callers drop the role, otherwise the heading followed by
     * comma-separated names, e.g. "Speaker: " with X and Y gives "Speaker: X, Y".
     */
    private fun getPersonString(roleHeading: String, persons: Array<Person>): String {
      if (persons.isEmpty()) {
        return ""
      }
      var personString = roleHeading
      // Each name is followed by ", ", and the trailing separator is stripped on return.
      persons.forEach { personString += "${it.name}, " }
      return personString.removeSuffix(", ")
    }
  }

  override fun getLayout(): Int = R.layout.item_session
}
