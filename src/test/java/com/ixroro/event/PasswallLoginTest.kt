/*
 * Drives the password gate of a protected event from end to end. The splash leads to the event
 * login screen. A wrong password shows a snackbar and leaves the stored passwall token empty. The
 * right one stores a token, the event's base URL and its config, and then Home opens. The test's
 * Harness is built for the "harbour-design" event.
 */
package com.ixroro.event

import android.view.View
import android.widget.EditText
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.auth.snackbar
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswallLoginTest : Harness("harbour-design") {

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneLandsOnHome() {
        val login = next(start<SplashActivity>())
        assertEquals(EventLoginActivity::class.java, login.javaClass)
        val password = login.findViewById<EditText>(R.id.password_passwall)
        val enter = login.findViewById<View>(R.id.passwall_enter)
        password.setText("harbour")
        // Setting text and enabling the button may not happen in the same step, so the click waits
        // until the button is enabled.
        waitUntil { enter.isEnabled }
        enter.performClick()
        waitUntil { login.snackbar() == "Incorrect password." }
        val prefs = App.component().prefs()
        // After a failed attempt the token stays the empty string, so nothing is carried into the
        // next attempt.
        assertEquals("", prefs.passwallToken)

        password.setText("seashell")
        enter.performClick()
        assertEquals(HomeActivity::class.java, next(login).javaClass)
        // Each of these values is read back from the same prefs object that was fetched before the
        // retry.
        assertTrue(prefs.passwallToken.startsWith("pass-"))
        assertEquals(service.eventUrl("harbour-design"), prefs.baseUrl)
        assertEquals("Harbour Design Camp", prefs.config!!.title)
    }
}
