/*
 * Lists the navigation destinations. Each entry has a menu id, a title, an icon, the activity to
 * launch and whether sign-in is required.
 */
package com.ixroro.ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.ixroro.R
import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.directory.DirectoryActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.schedule.ScheduleActivity

enum class NavItems(@IdRes val id: Int, @StringRes val titleResource: Int, @DrawableRes val iconResource: Int, val classToLaunch: Class<*>?, val requiresAuth: Boolean = false) {
    HOME(R.id.navigation_home, R.string.title_home, R.drawable.ic_home, HomeActivity::class.java),
    SCHEDULE(R.id.navigation_schedule, R.string.title_schedule, R.drawable.ic_schedule, ScheduleActivity::class.java),
    DIRECTORY(R.id.navigation_directory, R.string.title_directory, R.drawable.ic_directory, DirectoryActivity::class.java),
    /**
     * This is the only entry that sets requiresAuth; the others use the default of false.
     */
    MY_ACCOUNT(R.id.navigation_account, R.string.title_account, R.drawable.ic_settings, MyAccountActivity::class.java, true),
    /**
     * Its classToLaunch is null, so there is no activity to start for this entry.
     */
    INVALID(-1, 0, 0, null);

    /**
     * Scans every entry in declaration order. An id that matches nothing returns INVALID, and so
     * does -1, because INVALID's own id is -1. This is an instance method, so callers need an
     * existing entry to call it.
     */
    fun getById(@IdRes id: Int): NavItems = values().find { it.id == id } ?: INVALID
}
