/*
 * Exercises the home screen against the stub event service. It covers which rows the stored event
 * config turns on, how pull-to-refresh fetches the config again and redraws, the custom page row,
 * and the jump to event search when no event is stored. Every test reads the app component's
 * shared prefs. Where an event must already be loaded, a test runs the splash first.
 */
package com.ixroro.home

import android.content.Intent
import android.os.SystemClock
import android.transition.Fade
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.schedule.texts
import com.ixroro.schedule.tick
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.home.CustomPageActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : Harness() {

    /**
     * This is a getter, so each use reads the component's current prefs.
     */
    private val prefs get() = App.component().prefs()
    /**
     * These are the four optional rows, in the order their texts are expected after a refresh.
     */
    private val rows = listOf(R.id.venue_item, R.id.session_map_item, R.id.twitter_item, R.id.custom_item)

    /** Pulls the list down and lets go, as a finger does. */
    private fun pull(swipe: SwipeRefreshLayout) {
        // One timestamp serves every event of the gesture, as both its down time and its event
        // time.
        val t = SystemClock.uptimeMillis()
        val touch = { action: Int, y: Float -> swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
        touch(MotionEvent.ACTION_DOWN, 100f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 100f + it * 40) }
        touch(MotionEvent.ACTION_UP, 900f)
        assertTrue(swipe.isRefreshing)
        // The spinner's settling animation, which ends in the listener, needs a display to run
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun homeShowsTheRowsItsConfigEnablesAndPullToRefreshRedrawsItFromTheService() {
        next(start<SplashActivity>())
        val event = prefs.config!!
        // As an older import left it: another message, no banner and no optional rows
        prefs.config = event.copy(message = "Old news", bannerUrl = "", fileMapUrl = "", showGeoMap = false,
            showTwitter = false, showCustomPage = false)
        val home = start<HomeActivity>()
        val text = { id: Int -> home.findViewById<TextView>(id) }
        // The edited message is the marker that the home has drawn the stored config rather than a
        // fresh one from the service.
        waitUntil { text(R.id.message).text.toString() == "Old news" }
        assertEquals("Harbour Tech Summit", text(R.id.event_name).text.toString())
        // isShown is false when the view or any of its ancestors is not visible, so a row inside a
        // hidden group counts as hidden.
        assertTrue(rows.none { home.findViewById<View>(it).isShown })

        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        pull(swipe)
        // The refresh counts as finished only when the message from the service is shown and the
        // spinner has stopped.
        waitUntil { text(R.id.message).text.startsWith("Welcome to the summit!") && !swipe.isRefreshing }
        // Exactly two sync requests reach the service across the splash run and the pull.
        assertEquals(2, service.received("site/sync").size)
        assertEquals(listOf("Venue map", "Sessions map", "Twitter", "Getting here"),
            rows.flatMap { home.findViewById<View>(it).texts() })
        // Once the refreshed config brings a banner, the event name text is no longer shown.
        assertFalse(text(R.id.event_name).isShown)
        // tick moves the fake clock forward so that image loading can deliver the banner's
        // drawable.
        waitUntil { tick(); home.findViewById<ImageView>(R.id.banner).drawable != null }
    }

    @Test
    fun customPageRowOpensThePageWithItsCaptionAndContent() {
        val home = next(start<SplashActivity>())
        val row = home.findViewById<View>(R.id.custom_item)
        waitUntil { row.isShown }
        row.performClick()
        // The click on the custom row opens the page screen as the next activity.
        val page = next(home) as CustomPageActivity
        assertEquals("Getting here", page.toolbar.title)
        // every screen fades in and out
        assertTrue(page.window.enterTransition is Fade && page.window.exitTransition is Fade)
        // loaded as it is: a '#' or '%' in the page is not read as part of a URL
        val html = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data
        // The whole HTML fragment is compared, so the escaping or encoding of characters must
        // leave it unchanged.
        assertTrue(html.contains("<p>Take the river bus to <b>Harbour Quay</b>; the hall is a two-minute walk.</p>"))
    }

    @Test
    fun homeWithoutAnEventOpensEventSearchInAFreshTask() {
        val home = start<HomeActivity>()
        // The search screen may be started after start returns, so the test polls until one is
        // recorded.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val search = shadowOf(home).nextStartedActivity
        assertEquals(EventSearchActivity::class.java.name, search.component!!.className)
        // Masking with and checks only CLEAR_TASK, so other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, search.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertTrue(home.isFinishing)
    }
}
