/*
 * Passes harbour-leaders to Harness as the service's lead, so the splash leads straight to the
 * invite-only login screen. One test signs an invited user in, reaches Home for that event, and
 * logs out back to the event search. That log-out clears the token and config. The other test
 * follows the reset link, then shows an uninvited user stays on the login screen with an error.
 */
package com.ixroro.event

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.auth.snackbar
import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.navigation.NavItems
import com.ixroro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteOnlyLoginTest : Harness("harbour-leaders") {

    /**
     * Waits for the button to become enabled after both fields are filled, so the click is not
     * lost on a disabled button.
     */
    private fun logIn(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password_invite_only).setText(password)
        val button = login.findViewById<View>(R.id.invite_only_login)
        waitUntil { button.isEnabled }
        button.performClick()
    }

    @Test
    fun invitedUserLandsOnHomeAndSigningOutReturnsToSearch() {
        val login = next(start<SplashActivity>())
        logIn(login, "ada@example.org", "lovelace-1815")
        val home = next(login)
        assertEquals(HomeActivity::class.java, home.javaClass)
        val prefs = App.component().prefs()
        assertEquals("ada", prefs.loggedInUser!!.username)
        assertEquals("Harbour Leaders Retreat", prefs.config!!.title)

        // logging out of an invite-only event: the stored event goes, and the search comes instead
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = NavItems.MY_ACCOUNT.id
        val account = next(home)
        assertEquals(MyAccountActivity::class.java, account.javaClass)
        account.findViewById<View>(R.id.log_out).performClick()
        assertEquals(EventSearchActivity::class.java, next(account).javaClass)
        // Log-out finishes after the search screen starts, so the emptied token is awaited. After
        // that the stored config is gone and one revoke was sent.
        waitUntil { prefs.accountToken.isEmpty() }
        assertNull(prefs.config)
        assertEquals(1, service.received("auth/token/revoke").size)
    }

    @Test
    fun forgotLinkShowsTheServiceAnswerAndAnUninvitedUserIsTurnedAway() {
        val login = next(start<SplashActivity>())
        login.findViewById<EditText>(R.id.email).setText("grace@example.org")
        val reset = login.findViewById<TextView>(R.id.invite_only_reset_text)
        (reset.text as Spanned).getSpans(0, reset.text.length, ClickableSpan::class.java).single().onClick(reset)
        waitUntil { login.snackbar() == "We sent a link to reset your password to grace@example.org." }

        logIn(login, "grace@example.org", "cobol-1959")
        val error = login.findViewById<TextView>(R.id.login_error)
        // The refusal shows in the login error view while the main layout goes invisible.
        waitUntil { error.visibility == View.VISIBLE }
        assertTrue(error.text.startsWith("This account is not invited to this event."))
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.layout_main).visibility)
        // The stored token ends up empty and no activity was started, so the user stays on this
        // login screen.
        waitUntil { App.component().prefs().accountToken.isEmpty() }
        assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
