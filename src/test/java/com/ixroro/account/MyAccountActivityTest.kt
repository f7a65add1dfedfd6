/*
 * Drives the My Account screen after signIn, checking that each toggle reaches the service's
 * user/mod endpoint and the stored user, and that each row starts the expected screen. It also
 * checks that log-out revokes the token and resets attendance, and that a failed log-out keeps the
 * user. The last test checks that the web page screen loads its URL. Each test gets a fresh
 * service through Harness. waitUntil runs the main looper while the app's network work answers.
 * service.received is read as a list in the order the actions were made.
 */
package com.ixroro.account

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.auth.signIn
import com.ixroro.auth.snackbar
import com.ixroro.model.SessionResult
import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.schedule.ScheduleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest : Harness() {

    /**
     * Read through a getter on each use, so every assertion sees whatever prefs the app component
     * hands out at that moment.
     */
    private val prefs get() = App.component().prefs()

    @Test
    fun togglesUpdateTheAccountAndRowsOpenTheirScreens() {
        val account = signIn()
        assertEquals(MyAccountActivity::class.java, account.javaClass)
        // Every row reuses the id option_switch, so the switch is looked up inside the given row
        // rather than on the activity.
        fun switch(row: Int) = account.findViewById<View>(row).findViewById<SwitchCompat>(R.id.option_switch)
        // Pops the started intent without launching it. This matters because the next call peeks
        // for a new start, and a leftover intent would satisfy that wait at once.
        fun opened(row: Int): Intent {
            account.findViewById<View>(row).performClick()
            waitUntil { shadowOf(account).peekNextStartedActivity() != null }
            return shadowOf(account).nextStartedActivity
        }
        val publicProfile = switch(R.id.public_profile)
        // The signed-in user starts with a public profile, so one click turns privacy on.
        assertTrue(publicProfile.isChecked)
        publicProfile.performClick()
        // The click only sends a request, and the stored user changes when the answer arrives.
        // That is why the test waits here instead of asserting right away.
        waitUntil { prefs.loggedInUser!!.private }
        assertEquals("Successfully turned privacy on.", account.snackbar())
        assertFalse(publicProfile.isChecked)
        // The waits pin the results: email reminders end off and announcements end on, one click
        // each.
        switch(R.id.email_reminders).performClick()
        waitUntil { !prefs.loggedInUser!!.optIns.emailNotifications }
        switch(R.id.email_announcements).performClick()
        waitUntil { prefs.loggedInUser!!.optIns.individualEmails }
        // each change keeps the ones before it
        assertTrue(prefs.loggedInUser!!.private)
        assertFalse(prefs.loggedInUser!!.optIns.emailNotifications)
        // Indexed in click order, each request carries only the field it changed. Privacy is sent
        // as 0 when going private, and optins as a one-key JSON object.
        val mods = service.received("user/mod")
        assertEquals("0", mods[0].queryParameter("privacy"))
        assertEquals("{\"opt-email-notifications\":false}", mods[1].queryParameter("optins"))
        assertEquals("{\"opt-email-individual\":true}", mods[2].queryParameter("optins"))

        val schedule = opened(R.id.view_sched)
        assertEquals(ScheduleActivity::class.java.name, schedule.component!!.className)
        // Read with a default of 0, so a missing extra fails the check instead of matching page 1.
        assertEquals(1, schedule.getIntExtra("extra_page", 0))
        for ((row, title) in listOf(R.id.support to "Support", R.id.about to "About")) {
            val page = opened(row)
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals(title, page.getStringExtra("extra:title"))
        }
        // Counts syncs before the refresh row and again once Home has been started. Exactly one
        // more means the refresh ran one import before Home opened.
        val syncs = service.received("site/sync").size
        assertEquals(HomeActivity::class.java.name, opened(R.id.refresh_data).component!!.className)
        assertEquals(syncs + 1, service.received("site/sync").size)
    }

    @Test
    fun logOutRevokesTheTokenAndForgetsTheUser() {
        val account = signIn()
        val token = prefs.accountToken
        // Every stored session is stamped with this attending status, so the wait below can see
        // log-out reset it.
        val attending = SessionResult.Status.Attending("ada", false, "free", "", 0)
        prefs.sessions = prefs.sessions.mapValues { it.value.copy(status = attending) }
        account.findViewById<View>(R.id.log_out).performClick()
        assertEquals(HomeActivity::class.java, next(account).javaClass)
        // Log-out finishes after Home is started, so both the emptied token and the reset statuses
        // are awaited.
        waitUntil { prefs.accountToken.isEmpty() && prefs.sessions.values.none { it.status == attending } }
        assertEquals(token, service.received("auth/token/revoke").single().queryParameter("token"))
        assertNull(prefs.loggedInUser)
        // Sessions are reset, not dropped. The isNotEmpty check keeps the all() above from passing
        // on an empty map.
        assertTrue(prefs.sessions.values.all { it.status == SessionResult.Status.NotAttending })
        assertTrue(prefs.sessions.isNotEmpty())
    }

    @Test
    fun aFailedLogOutKeepsTheUserSignedInOnTheEventsServerAndSaysSo() {
        val account = signIn()
        // The test expects the service to refuse revoking this token, so the log-out request
        // fails.
        prefs.accountToken = "tok-expired"
        account.findViewById<View>(R.id.log_out).performClick()
        waitUntil { account.snackbar() == "Unable to log out." }
        waitUntil { !account.findViewById<View>(R.id.progress_container).isShown }
        // After the failure, the host interceptor still points at the stored base URL and the user
        // stays stored.
        assertEquals(prefs.baseUrl, App.component().hostSelectionInterceptor().host)
        assertEquals("Ada Byron", prefs.loggedInUser!!.name)
    }

    @Test
    fun webPageLoadsTheGivenUrlUnderTheGivenTitle() {
        // The activity is started directly with both extras, not from My Account. The web view's
        // last loaded URL and the toolbar title must match them exactly.
        val url = service.eventUrl("harbour-tech") + "pages/sponsors"
        val page = start<WebViewActivity>(Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("extra:url", url).putExtra("extra:title", "Sponsors"))
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("Sponsors", page.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
