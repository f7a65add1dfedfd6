/*
 * Checks the bottom tab bar. Each tab opens its screen, and My Account goes through sign-in first,
 * then opens at once once signed in. Reselecting Directory does nothing on Directory itself, but
 * restarts it in a fresh task from another screen. The tab helper clicks a tab and returns
 * whatever next reports as the screen it opened.
 */
package com.ixroro.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.model.UserType
import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.directory.DirectoryActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.schedule.ScheduleActivity
import com.ixroro.ui.splash.SplashActivity
import com.ixroro.ui.user.list.UserListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationTest : Harness() {

    /**
     * Clicks the view with that id on the given screen and returns the next screen it started.
     */
    private fun tab(from: Activity, id: Int): Activity {
        from.findViewById<View>(id).performClick()
        return next(from)
    }

    @Test
    fun tabsOpenTheirScreensAndMyAccountAsksForSignInFirst() {
        val home = next(start<SplashActivity>())
        val schedule = tab(home, R.id.navigation_schedule)
        assertEquals(ScheduleActivity::class.java, schedule.javaClass)
        val directory = tab(schedule, R.id.navigation_directory)
        assertEquals(DirectoryActivity::class.java, directory.javaClass)
        assertEquals(HomeActivity::class.java, tab(directory, R.id.navigation_home).javaClass)

        // While signed out, the account tab opens sign-in instead, and carries the real
        // destination as an Intent extra.
        val auth = tab(directory, R.id.navigation_account)
        assertEquals(AuthenticationActivity::class.java, auth.javaClass)
        // The !! fails the test if the destination extra is missing.
        val destination = auth.intent.getParcelableExtra<Intent>(AuthenticationActivity.EXTRA_DESTINATION)!!
        assertEquals(MyAccountActivity::class.java.name, destination.component!!.className)
        // These are the credentials the stub service accepts for ada.
        auth.findViewById<EditText>(R.id.login_email).setText("ada@example.org")
        auth.findViewById<EditText>(R.id.login_password).setText("lovelace-1815")
        auth.findViewById<View>(R.id.login_button).performClick()
        assertEquals(MyAccountActivity::class.java, next(auth).javaClass)

        // Signed in, the tab opens My Account at once.
        assertEquals(MyAccountActivity::class.java, tab(start<HomeActivity>(), R.id.navigation_account).javaClass)
    }

    @Test
    fun reselectingATabRestartsItOnlyFromAnotherScreen() {
        next(start<SplashActivity>())
        val directory = start<DirectoryActivity>()
        directory.findViewById<View>(R.id.navigation_directory).performClick()
        // Clicking the selected tab on its own screen starts nothing, so the recorded activity is
        // null.
        assertNull(shadowOf(directory).nextStartedActivity)

        val list = start<UserListActivity>(Intent(App.component().context(), UserListActivity::class.java)
            .putExtra(UserListActivity.EXTRA_USER_TYPE, UserType.Speaker))
        list.findViewById<View>(R.id.navigation_directory).performClick()
        val restart = shadowOf(list).nextStartedActivity
        assertEquals(DirectoryActivity::class.java.name, restart.component!!.className)
        // Exact equality: the restart carries just these two flags, so the task holding the list
        // is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
    }
}
