/*
 * Drives the event search screen. Typed queries fill the list, a short query shows the rules
 * header and no rows, and a tapped result opens that event's login or Home. The second test binds
 * both row item types by hand on one view holder. It checks that a later bind with a thumbnail
 * shows the image the previous bind hid.
 */
package com.ixroro.event

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.data.search.EventSearchResponse
import com.ixroro.model.AppList
import com.ixroro.model.EventSearchItem
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.event.search.EventSearchResultItem
import com.ixroro.ui.event.search.WhiteLabelSearchResultItem
import com.ixroro.ui.home.HomeActivity
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventSearchActivityTest : Harness() {

    /**
     * A RecyclerView detached from real layout lays out nothing on its own, so it is measured and
     * laid out at 720 by 1200 pixels first. Every adapter position then needs a bound holder, or
     * the !! fails, so that size must fit all rows.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1200)
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun RecyclerView.titles() = rows().map { it.findViewById<TextView>(R.id.name).text.toString() }

    @Test
    fun queriesListEventsByGroupThenStartAndATapOpensTheEvent() {
        val search = start<EventSearchActivity>()
        val input = search.findViewById<EditText>(R.id.search_input)
        val list = search.findViewById<RecyclerView>(R.id.event_list)
        input.setText("tech summit")
        // Each text change starts a new search. Waiting for the expected count marks when that
        // search's answer has been shown.
        waitUntil { list.adapter!!.itemCount == 2 }
        // the current event comes before the past one that starts earlier
        assertEquals(listOf("Harbour Tech Summit", "Riverside Tech Summit 2024"), list.titles())

        // The three-letter query ends with no rows and the search rules header visible.
        input.setText("tec")
        val rules = search.findViewById<View>(R.id.header_search_rules)
        waitUntil { list.adapter!!.itemCount == 0 && rules.visibility == View.VISIBLE }

        input.setText("harbour")
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Harbour Tech Summit", "Harbour Design Camp", "Harbour Leaders Retreat"), list.titles())
        assertEquals(View.GONE, rules.visibility)

        // Row 1 is the second result in the order above. Its login screen shows its name and a
        // visible password field.
        list.rows()[1].findViewById<View>(R.id.event_container).performClick()
        val login = next(search)
        assertEquals(EventLoginActivity::class.java, login.javaClass)
        assertEquals("Harbour Design Camp", login.findViewById<TextView>(R.id.name).text)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.password_passwall).visibility)

        // the tap pointed the app at that event's server; the next search still asks the main site
        input.setText("harbour tech")
        waitUntil { list.adapter!!.itemCount == 1 }
        list.rows()[0].findViewById<View>(R.id.event_container).performClick()
        // This result opens Home directly. The app's base URL and stored config now belong to that
        // event.
        assertEquals(HomeActivity::class.java, next(search).javaClass)
        val prefs = App.component().prefs()
        assertEquals(service.eventUrl("harbour-tech"), prefs.baseUrl)
        assertEquals("Harbour Tech Summit", prefs.config!!.title)
    }

    @Test
    fun aRowReboundFromAnEventWithoutThumbnailToOneWithItShowsIt() {
        val search = start<EventSearchActivity>()
        val interceptor = App.component().hostSelectionInterceptor()
        // Inflated with no parent and bound outside any adapter, the same holder is reused across
        // binds, as a recycled row would be.
        val row = ViewHolder(search.layoutInflater.inflate(R.layout.item_event_search, null))
        val image = row.itemView.findViewById<View>(R.id.event_image)
        val base = service.eventUrl("harbour-tech")
        val thumb = base + "img/thumb-harbour-tech.png"
        val event = EventSearchResponse.EventSearchItem(base = base, title = "Harbour Tech Summit",
            timezone = "UTC", group = "Current").toCore()
        // The first bind has no thumbnails and hides the image. The second bind carries one and
        // must undo that hiding.
        EventSearchResultItem(event, search, interceptor).bind(row, 0)
        assertEquals(View.GONE, image.visibility)
        EventSearchResultItem(event.copy(thumbnails = listOf(EventSearchItem.Thumbnail("small", URL(thumb), 144, 144))),
            search, interceptor).bind(row, 1)
        assertEquals(View.VISIBLE, image.visibility)

        // Built from the converted event's values with no thumbnails, the white-label item goes
        // through the same hide-then-show sequence.
        val app = AppList.Event("harbour-tech", base, "Harbour Tech Summit", "", event.start, event.end, "en_US",
            event.timeZone, event.privacy, "Current", emptyList())
        WhiteLabelSearchResultItem(app, search, interceptor).bind(row, 0)
        assertEquals(View.GONE, image.visibility)
        WhiteLabelSearchResultItem(app.copy(thumbnails = listOf(AppList.Thumbnail("small", thumb, 144, 144))),
            search, interceptor).bind(row, 1)
        assertEquals(View.VISIBLE, image.visibility)
    }
}
