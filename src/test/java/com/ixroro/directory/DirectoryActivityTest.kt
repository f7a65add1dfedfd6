/*
 * Checks which user roles get a row in the directory and what tapping a row opens. Rows are read
 * from the recycler's attached children, so the taller screen qualifier keeps every row laid out
 * at once. rows waits for the first children before collecting their view holders, and names reads
 * each row's title from them.
 */
package com.ixroro.directory

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.model.UserType
import com.ixroro.ui.directory.DirectoryActivity
import com.ixroro.ui.splash.SplashActivity
import com.ixroro.ui.user.list.UserListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // every row on screen
class DirectoryActivityTest : Harness() {

    private fun rows(directory: Activity): List<RecyclerView.ViewHolder> {
        val list = directory.findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills after the activity starts. Reading children earlier would give an empty
        // list.
        waitUntil { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    private fun names(directory: Activity) =
        rows(directory).map { it.itemView.findViewById<TextView>(R.id.item_name).text.toString() }

    @Test
    fun directoryTabShowsRolesWithPeopleAndOpensTheirList() {
        val home = next(start<SplashActivity>())
        home.findViewById<View>(R.id.navigation_directory).performClick()
        val directory = next(home)
        // Volunteers have a person but the event hides them; moderators never get a row.
        assertEquals(listOf("Speakers", "Performers", "Sponsors", "Exhibitors", "Attendees"), names(directory))
        assertEquals(View.VISIBLE, directory.findViewById<View>(R.id.banner).visibility)

        // Index 2 is Sponsors in the order asserted above. The list screen gets that user type as
        // an extra and uses it for its title.
        rows(directory)[2].itemView.performClick()
        val list = next(directory) as UserListActivity
        assertEquals(UserType.Sponsor, list.intent.getSerializableExtra(UserListActivity.EXTRA_USER_TYPE))
        assertEquals("Sponsors", list.toolbar.title)
    }

    @Test
    fun rolesWithoutPeopleOrHiddenByTheEventGetNoRow() {
        next(start<SplashActivity>())
        val prefs = App.component().prefs()
        // Dropping the exhibitors from stored users and hiding attendees in the config removes
        // both rows. An empty sponsorBanner hides the banner.
        prefs.users = prefs.users - UserType.Exhibitor.role
        prefs.config = prefs.config!!.copy(hideAttendeeDirectory = true, sponsorBanner = "")
        // Started directly after the prefs edits, so the screen reads the changed data.
        val directory = start<DirectoryActivity>()
        assertEquals(listOf("Speakers", "Performers", "Sponsors"), names(directory))
        assertEquals(View.GONE, directory.findViewById<View>(R.id.banner).visibility)
    }
}
