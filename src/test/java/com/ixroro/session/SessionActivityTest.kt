/*
 * Drives the session detail screen. A session opened from the schedule shows its details, people,
 * files and share text. Once signed in, the reserve button adds and removes the session. The
 * feedback dialog enforces a rating and reports errors, and the screen finishes when started
 * without a session. open builds the intent from a stored session by id, and message reads the
 * latest dialog only while it shows.
 */
package com.ixroro.session

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.schedule.logIn
import com.ixroro.schedule.rows
import com.ixroro.schedule.scheduleList
import com.ixroro.schedule.texts
import com.ixroro.schedule.tick
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.schedule.ScheduleActivity
import com.ixroro.ui.session.SessionActivity
import com.ixroro.ui.splash.SplashActivity
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SessionActivityTest : Harness() {

    private val prefs get() = App.component().prefs()

    /**
     * getValue throws for an id that is not among the stored sessions, so the splash must have
     * loaded them first.
     */
    private fun open(id: String) = Intent(App.component().context(), SessionActivity::class.java)
        .putExtra(SessionActivity.EXTRA_SESSION_RESULT, prefs.sessions.getValue(id))

    /** The message of the last dialog shown. */
    private fun message() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun sessionOpenedFromTheScheduleShowsItsDetailsPeopleFilesAttendeesRsvpAndShare() {
        val home = next(start<SplashActivity>())
        home.findViewById<View>(R.id.navigation_schedule).performClick()
        val schedule = next(home)
        val list = schedule.scheduleList(0)
        // Eleven rows: three day headers and eight sessions.
        waitUntil { list.rows().size == 11 }
        val position = list.rows().indexOf("Hands-on Kotlin")
        list.scrollToPosition(position)
        // A row can be clicked only after it is laid out, and tick lets the scroll finish.
        waitUntil { tick(); list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val session = next(schedule) as SessionActivity
        val shown = { session.window.decorView.texts() }
        waitUntil { shown().contains("Workshop setup") }
        // The date line uses this US pattern with full weekday and month names. The expected
        // session falls on today in UTC.
        val date = DateTimeFormatter.ofPattern("EEEE MMMM d, yyyy", Locale.US).format(LocalDate.now(ZoneOffset.UTC))
        val expected = listOf("Workshop", "Hands-on Kotlin", "Room A", date, "10:30 AM-12:30 PM", "Share",
            "Sign up", "Log in", "RSVP", "Bring a laptop.", "Speakers", "Jon Okafor", "Lena Fischer",
            "Files", "Workshop setup", "Attendees", "PM", "Limited seats")
        // containsAll ignores order and any extra texts. On failure the message lists everything
        // that was shown.
        assertTrue(shown().toString(), shown().containsAll(expected))

        session.findViewById<View>(R.id.button_eval_form).performClick()
        val rsvp = shadowOf(session).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, rsvp.component!!.className)
        // The RSVP page is the session's page under the event URL, passed to the web view screen
        // under extra:url.
        assertEquals(service.eventUrl("harbour-tech") + "pages/rsvp-hands-on-kotlin", rsvp.getStringExtra("extra:url"))
        session.findViewById<View>(R.id.share_container).performClick()
        // Share starts a chooser, and the intent that holds the text to share sits inside it as
        // EXTRA_INTENT.
        val share = shadowOf(session).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("I'm excited to attend \"Hands-on Kotlin\" at Harbour Tech Summit. " +
            "${service.eventUrl("harbour-tech")}s/w1. #harbourtech", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun signedInTheReserveButtonAddsAndRemovesTheSessionAndMySchedFollows() {
        next(start<SplashActivity>())
        // The stub sessions place t3 tomorrow, as the My Sched rows below show.
        val signedOut = start<SessionActivity>(open("t3"))
        waitUntil { signedOut.findViewById<View>(R.id.unauthed_container).isShown }
        signedOut.findViewById<View>(R.id.login).performClick()
        // Signing in from the session screen returns to that session.
        val session = logIn(next(signedOut).also { assertEquals(AuthenticationActivity::class.java, it.javaClass) })
        val reserve = session.findViewById<TextView>(R.id.reserve_action)
        waitUntil { reserve.isShown && reserve.text == "Add to my schedule" }

        reserve.performClick()
        waitUntil { reserve.text == "Remove from my schedule" }
        // single fails if the add was sent more than once.
        assertEquals("t3", service.received("going/add").single().queryParameter("sessions"))
        // PAGE_EXTRA 1 opens the schedule on My Sched.
        val mine = start<ScheduleActivity>(Intent().putExtra(ScheduleActivity.PAGE_EXTRA, 1)).scheduleList(1)
        val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1).toString()
        waitUntil { mine.rows() == listOf(tomorrow, "Security by Default") }

        reserve.performClick()
        // After the removal My Sched has no rows at all, not even a day header.
        waitUntil { reserve.text == "Add to my schedule" && mine.rows().isEmpty() }
        assertEquals("t3", service.received("going/del").single().queryParameter("sessions"))

        // A frozen schedule takes no changes
        prefs.config = prefs.config!!.let { it.copy(privacy = it.privacy.copy(freezeSchedule = true)) }
        val frozen = start<SessionActivity>(open("t3"))
        waitUntil { frozen.findViewById<View>(R.id.reserve_action).isShown }
        frozen.findViewById<View>(R.id.reserve_action).performClick()
        waitUntil { message()?.startsWith("Scheduling for this event has been frozen.") == true }
        // Still exactly one add, so the frozen click sent nothing.
        assertEquals(1, service.received("going/add").size)
    }

    @Test
    fun feedbackAsksForARatingThenSendsTheRatingAndMessage() {
        next(start<SplashActivity>())
        // Sign-in is given the session intent as its destination and opens k1 after success.
        val auth = start<AuthenticationActivity>(Intent().putExtra(AuthenticationActivity.EXTRA_DESTINATION, open("k1")))
        val session = logIn(auth)
        val row = session.findViewById<View>(R.id.feedback_container)
        waitUntil { row.isShown }
        row.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("How was this session?", dialog.findViewById<TextView>(R.id.feedback_title)!!.text)
        // Submitting with no rating chosen shows the error and sends nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { message() == "Please select a valid rating to submit feedback" }
        assertTrue(service.received("survey/save").isEmpty())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        // The same dialog object is opened again, so its views keep their state between openings.
        row.performClick()
        waitUntil { dialog.isShowing }
        val yes = dialog.findViewById<ImageView>(R.id.survey_yes)!!
        yes.performClick()
        // The selected look is checked through the resource that the drawable was created from.
        waitUntil { shadowOf(yes.drawable).createdFromResId == R.drawable.ic_survey_yes_selected }
        dialog.findViewById<EditText>(R.id.feedback_message)!!.setText("Loved the harbour views")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { message() == "Successfully submitted feedback for session." }
        val save = service.received("survey/save").single()
        // Choosing the yes face sends rating y, together with the session id and the typed text.
        assertEquals(listOf("k1", "y", "Loved the harbour views"),
            listOf("sessionid", "rating", "feedback").map { save.queryParameter(it) })

        // Cancelling an edit puts back what was sent; a failed send says so
        val text = dialog.findViewById<EditText>(R.id.feedback_message)!!
        row.performClick()
        waitUntil { dialog.isShowing }
        text.setText("Never mind")
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { !dialog.isShowing }
        assertEquals("Loved the harbour views", text.text.toString())
        // Closing the stub service makes the next send fail.
        service.close()
        row.performClick()
        waitUntil { dialog.isShowing }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { message() == "Unable to submit feedback for session." }
    }

    @Test
    fun sessionScreenWithoutItsSessionFinishesAndCloses() {
        // The activity is only created: with no session extra it is already finishing after
        // onCreate.
        val controller = Robolectric.buildActivity(SessionActivity::class.java).create()
        assertTrue(controller.get().isFinishing)
        // Destroying the activity releases the one the controller built.
        controller.destroy()
    }
}
