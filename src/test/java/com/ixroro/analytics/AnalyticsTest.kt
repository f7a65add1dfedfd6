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
        assertTrue(hits.any { it["&cd1"] == App.component().prefs().config!!.confId })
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
        assertTrue(hits.any { it["&uid"] == user.username && it["&cd2"] == user.role })
        // The user id stays on the tracker for the screens that follow.
        assertEquals(user.username, hits.last { it["&t"] == "screenview" }["&uid"])
        assertEquals("My Account", screens.last())
    }
}
