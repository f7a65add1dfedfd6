/*
 * Runs the splash screen under Robolectric. A normal start must end on the home screen with the
 * event's base URL and config saved in prefs. An import aimed at an address nobody listens on must
 * show its error as a toast.
 */
package com.ixroro.splash

import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : Harness() {

    @Test
    fun startLandsOnHomeWithTheImportedEvent() {
        val home = next(start<SplashActivity>())
        assertEquals(HomeActivity::class.java, home.javaClass)
        val prefs = App.component().prefs()
        // The config appears only after the import finishes off the main thread, so the test polls
        // for it. Reading it sooner could find null and fail at the !! below.
        waitUntil { prefs.config != null }
        assertEquals(service.eventUrl("harbour-tech"), prefs.baseUrl)
        assertEquals("Harbour Tech Summit", prefs.config!!.title)
    }

    @Test
    fun aFailedImportShowsItsMessage() {
        val splash = start<SplashActivity>()
        // nothing listens on port 1: the import fails on a network thread
        splash.presenter.initialEventImport("http://localhost:1/")
        // The toast is checked by prefix only, so the rest of the message can vary.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Ran into an issue") == true }
    }
}
