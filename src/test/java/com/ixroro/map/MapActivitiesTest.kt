/*
 * Covers the map screens. The sessions map shows one marker per geo feature, and each marker's
 * info window opens its session. The screen finishes when no geo data is stored. The venue row
 * loads the event's map page in a web view. Native graphics mode draws real bitmaps, so the colour
 * of a marker icon's pixel can be read.
 */
package com.ixroro.map

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.ixroro.App
import com.ixroro.Harness
import com.ixroro.R
import com.ixroro.model.SessionResult
import com.ixroro.ui.map.GoogleMapActivity
import com.ixroro.ui.session.SessionActivity
import com.ixroro.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapActivitiesTest : Harness() {

    private val prefs get() = App.component().prefs()

    @Test
    fun sessionsMapShowsAMarkerPerSessionWhoseWindowOpensIt() {
        val home = next(start<SplashActivity>())
        val row = home.findViewById<View>(R.id.session_map_item)
        // All three must be ready: the row, the geo features the map draws, and the sessions used
        // to match a marker back to its session.
        waitUntil { row.isShown && prefs.sessionGeoMap != null && prefs.sessions.isNotEmpty() }
        row.performClick()
        val activity = next(home)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(GoogleMapActivity.SESSION_TYPE, activity.intent.getIntExtra(GoogleMapActivity.EXTRA_MAP_TYPE, -1))
        lateinit var map: GoogleMap
        // getMapAsync hands over the map in a callback. lateinit holds it until then, and reading
        // it earlier throws.
        activity.findViewById<MapView>(R.id.mapview).getMapAsync { map = it }
        waitUntil { map.markers.isNotEmpty() }
        // The map opens on the whole city, where the sessions' venues share one cluster: zoom in.
        val clusters = map.markers
        // Zoom 18 around the current centre splits the cluster. The wait needs one marker per
        // feature and none of the earlier cluster markers left.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.cameraPosition.target, 18f))
        waitUntil { map.markers.size == prefs.sessionGeoMap!!.features.size && map.markers.none { it in clusters } }

        val marker = map.markers.first()
        map.performMarkerClick(marker)
        val title = map.infoWindowView.findViewById<TextView>(R.id.title).text
        // single fails if no session has that name, or if more than one does.
        val session = prefs.sessions.values.single { it.name == title }
        assertEquals(LatLng(session.latitude.toDouble(), session.longitude.toDouble()), marker.position)
        val icon = marker.icon.bitmap
        // The icon is sampled at its horizontal middle and three eighths of the way down. For a 48
        // by 64 icon that is pixel (24, 24), and it must carry the session's colour.
        assertEquals(Color.parseColor(session.colorString), icon.getPixel(icon.width / 2, icon.height * 3 / 8))

        map.performInfoWindowClick(marker)
        val opened = next(activity)
        assertEquals(SessionActivity::class.java, opened.javaClass)
        // The session is passed as a Serializable extra under this key and is cast back to compare
        // ids.
        assertEquals(session.id, (opened.intent.getSerializableExtra("extra:session:result") as SessionResult).id)
    }

    @Test
    fun sessionsMapClosesWithoutGeoData() {
        next(start<SplashActivity>())
        waitUntil { prefs.sessionGeoMap != null }
        // Clearing the geo data after the splash loaded it makes the map screen start with nothing
        // to draw.
        prefs.sessionGeoMap = null
        val activity = start<GoogleMapActivity>(Intent(App.component().context(), GoogleMapActivity::class.java)
            .putExtra(GoogleMapActivity.EXTRA_MAP_TYPE, GoogleMapActivity.SESSION_TYPE))
        waitUntil { activity.isFinishing }
    }

    @Test
    fun venueRowLoadsTheEventsMapPage() {
        val home = next(start<SplashActivity>())
        val row = home.findViewById<View>(R.id.venue_item)
        waitUntil { row.isShown }
        row.performClick()
        val venue = next(home)
        val url = shadowOf(venue.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The page loaded is exactly the config's fileMapUrl, which lies under the event's URL on
        // the stub service.
        assertEquals(prefs.config!!.fileMapUrl, url)
        assertTrue(url.startsWith(service.eventUrl("harbour-tech")))
        // For a web page the photo view is removed from the layout, not just hidden.
        assertEquals(View.GONE, venue.findViewById<View>(R.id.photo_view).visibility)
    }
}
