package com.ixroro.splash

import androidx.appcompat.widget.Toolbar
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : Harness() {

    @Test
    fun startLandsOnHomeWithTheImportedEvent() {
        val home = next(start<SplashActivity>())
        assertEquals(HomeActivity::class.java, home.javaClass)
        val prefs = App.component().prefs()
        waitUntil { prefs.config != null }
        assertEquals(service.eventUrl("harbour-tech"), prefs.baseUrl)
        assertEquals("Harbour Tech Summit", prefs.config!!.title)
    }
}
