package com.ixroro.analytics

import android.view.View
import android.widget.EditText
import com.google.android.gms.analytics.GoogleAnalytics
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Google Analytics stand-in records hits. Firebase Analytics (the real library) keeps
 * measurement off under Robolectric (no google_app_id, no Play services), so what it is sent can't
 * be observed: these tests run its calls but check the tracker.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : Harness() {

    private val hits get() = GoogleAnalytics.getInstance(App.component().context()).trackers.last().hits
    private val screens get() = hits.filter { it["&t"] == "screenview" }.map { it["&cd"] }

    @Test
    fun resumedScreensAndTheEventAreReported() {
        val home = next(start<SplashActivity>())
        home.findViewById<View>(R.id.navigation_directory).performClick()
        next(home)
        assertEquals(listOf("Splash", "Home", "Directory"), screens)
        // The conference id stays on the tracker for later hits; every event hit has its category.
        assertEquals(App.component().prefs().config!!.confId, hits.last()["&cd1"])
        assertTrue(hits.none { it["&t"] == "event" && it["&ec"] == null })
    }

    @Test
    fun signingInSetsTheUserAndRoleOnTheTracker() {
        next(start<SplashActivity>())
        val auth = start<AuthenticationActivity>()
        auth.findViewById<EditText>(R.id.login_email).setText("grace@example.org")
        auth.findViewById<EditText>(R.id.login_password).setText("cobol-1959")
        auth.findViewById<View>(R.id.login_button).performClick()
        next(auth)
        val user = App.component().prefs().loggedInUser!!
        // The user id and role stay on the tracker for the screens that follow.
        assertEquals(user.username, hits.last { it["&t"] == "screenview" }["&uid"])
        assertEquals(user.role, hits.last { it["&t"] == "screenview" }["&cd2"])
        assertEquals("My Account", screens.last())
    }
}
