/*
 * Exercises the sign-in screen from three entries. From Home's My Account tab, a wrong password
 * shows the service's message and stores no token, and the right one continues to My Account.
 * Started directly, sign-up with a taken email switches to the login form with the email carried
 * over, and a new email signs in. In the reset-password flow, the submit button follows email
 * validity. Tests that need the event config boot through SplashActivity first, then follow
 * started activities with next.
 */
package com.ixroro.auth

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.auth.ResetPasswordActivity
import com.ixroro.ui.navigation.NavItems
import com.ixroro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AuthenticationActivityTest : Harness() {

    private val prefs get() = App.component().prefs()

    @Test
    fun wrongPasswordShowsTheServiceErrorAndTheRightOneOpensTheDestination() {
        val home = next(start<SplashActivity>())
        // While signed out, this tab starts the auth screen. The successful login below then
        // continues on to My Account.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = NavItems.MY_ACCOUNT.id
        val auth = next(home)
        assertEquals(AuthenticationActivity::class.java, auth.javaClass)
        auth.findViewById<EditText>(R.id.login_email).setText("ada@example.org")
        auth.findViewById<EditText>(R.id.login_password).setText("lovelace")
        auth.findViewById<View>(R.id.login_button).performClick()
        // The snackbar shows the service's error text. On failure the stored token stays empty.
        waitUntil { auth.snackbar() == "Invalid username or password." }
        assertEquals("", prefs.accountToken)

        auth.findViewById<EditText>(R.id.login_password).setText("lovelace-1815")
        auth.findViewById<View>(R.id.login_button).performClick()
        assertEquals(MyAccountActivity::class.java, next(auth).javaClass)
        // The token comes from the service and starts with tok-. The email stored is the one
        // typed, and the name comes from the service's user.
        assertTrue(prefs.accountToken.startsWith("tok-"))
        assertEquals("ada@example.org", prefs.email)
        assertEquals("Ada Byron", prefs.loggedInUser!!.name)
        // signing in imports the event again, with the user's own schedule
        assertEquals(2, service.received("site/sync").size)
        assertEquals(1, service.received("going/schedule").size)
    }

    @Test
    fun signUpWithAnExistingEmailSwitchesToLoginAndANewOneSignsIn() {
        next(start<SplashActivity>())
        val auth = start<AuthenticationActivity>()
        // Opens the sign-up form on each call, because a refused sign-up leaves the login form
        // showing.
        fun signUp(name: String, email: String) {
            auth.findViewById<View>(R.id.show_sign_up).performClick()
            auth.findViewById<EditText>(R.id.sign_up_name).setText(name)
            auth.findViewById<EditText>(R.id.sign_up_email).setText(email)
            auth.findViewById<EditText>(R.id.sign_up_password).setText("tide-2026")
            auth.findViewById<View>(R.id.sign_up_button).performClick()
        }
        signUp("Grace", "grace@example.org")
        // Compared against the app's string resource, not a literal, so the expected text follows
        // the app's resources.
        waitUntil { auth.snackbar() == auth.getString(R.string.auth_account_exists) }
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.layout_login).visibility)
        assertEquals(View.GONE, auth.findViewById<View>(R.id.layout_sign_up).visibility)
        // The email typed in sign-up is copied into the login field, leaving only the password to
        // enter.
        assertEquals("grace@example.org", auth.findViewById<EditText>(R.id.login_email).text.toString())

        signUp("Lin Wave", "lin@example.org")
        // no destination given: My Account
        assertEquals(MyAccountActivity::class.java, next(auth).javaClass)
        assertEquals("Lin Wave", prefs.loggedInUser!!.name)
        assertEquals("lin@example.org", prefs.email)
    }

    @Test
    fun resetPasswordRefusesAnInvalidEmailAndSendsAValidOne() {
        // Started without the splash, so this flow runs with no event config loaded.
        val auth = start<AuthenticationActivity>()
        auth.findViewById<EditText>(R.id.login_email).setText("ada@example.org")
        auth.findViewById<View>(R.id.forgot_password).performClick()
        val reset = next(auth)
        assertEquals(ResetPasswordActivity::class.java, reset.javaClass)
        val email = reset.findViewById<EditText>(R.id.email)
        val container = reset.findViewById<TextInputLayout>(R.id.email_container)
        val submit = reset.findViewById<View>(R.id.submit)
        // The email typed on the login screen is carried over to the reset screen.
        assertEquals("ada@example.org", email.text.toString())
        // Submit is enabled only after validation runs on the looper, so its state is awaited
        // instead of read at once.
        waitUntil { submit.isEnabled }

        // An address with no domain suffix counts as invalid. It disables submit and shows the
        // app's email error on the container.
        email.setText("ada@example")
        waitUntil { !submit.isEnabled }
        assertEquals(reset.getString(R.string.auth_email_error), container.error)

        email.setText("ada@example.org")
        waitUntil { submit.isEnabled && container.error == null }
        submit.performClick()
        // The confirmation dialog shows only after the service answers. Its message only has to
        // start with the sent text, so anything after it is ignored.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("ada@example.org", service.received("user/forgot").single().queryParameter("email"))
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertTrue(message.text.startsWith("Password reset email sent."))
    }
}
