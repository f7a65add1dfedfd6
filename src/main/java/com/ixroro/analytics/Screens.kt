/*
 * Lists every tracked screen as a sealed-class object that pairs the name reported to analytics
 * with the Activity class it belongs to. AnalyticsManager.onResume reads screenName and sends it
 * unchanged as both the tracker screen name and the Firebase item name. Because the class is
 * sealed, the set of screens is fixed in this file, so a `when` over Screens can be exhaustive.
 */
package com.ixroro.analytics

import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.auth.ResetPasswordActivity
import com.ixroro.ui.directory.DirectoryActivity
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.filter.FilterActivity
import com.ixroro.ui.home.CustomPageActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.map.GoogleMapActivity
import com.ixroro.ui.map.VenueMapActivity
import com.ixroro.ui.schedule.ScheduleActivity
import com.ixroro.ui.session.SessionActivity
import com.ixroro.ui.splash.SplashActivity
import com.ixroro.ui.twitter.TwitterActivity
import com.ixroro.ui.user.detail.UserDetailActivity
import com.ixroro.ui.user.list.UserListActivity
import com.ixroro.ui.user.profile.ProfileActivity

/**
 * screenName must be non-blank to be reported, since AnalyticsManager skips blank names.
 */
sealed class Screens(val screenName: String, val cls: Class<*>) {
    object Splash : Screens("Splash", SplashActivity::class.java)
    object EventSearch : Screens("Event Search", EventSearchActivity::class.java)
    object EventLogin : Screens("Event Login", EventLoginActivity::class.java)
    object Auth : Screens("Auth", AuthenticationActivity::class.java)
    object ResetPassword : Screens("Reset Password", ResetPasswordActivity::class.java)
    object Home : Screens("Home", HomeActivity::class.java)
    object Schedule : Screens("Schedule", ScheduleActivity::class.java)
    object Filter : Screens("Filter", FilterActivity::class.java)
    object Directory : Screens("Directory", DirectoryActivity::class.java)
    object MyAccount : Screens("My Account", MyAccountActivity::class.java)
    object WebView : Screens("Web View", WebViewActivity::class.java)
    object Twitter : Screens("Twitter", TwitterActivity::class.java)
    object VenueMap : Screens("Venue Map", VenueMapActivity::class.java)
    object CustomPage : Screens("Custom Page", CustomPageActivity::class.java)
    /**
     * Google Map and Venue Map are separate entries, so their views are counted under different
     * names.
     */
    object GoogleMap : Screens("Google Map", GoogleMapActivity::class.java)
    object SessionDetails : Screens("Session Details", SessionActivity::class.java)
    object UserList : Screens("User List", UserListActivity::class.java)
    object UserDetails : Screens("User Details", UserDetailActivity::class.java)
    /**
     * This screen is reported as "Edit Profile", so dashboards show that label rather than the
     * object name Profile.
     */
    object Profile : Screens("Edit Profile", ProfileActivity::class.java)
}
