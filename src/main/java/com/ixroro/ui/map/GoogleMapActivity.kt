/*
 * Shows a map of clustered markers for either venues or sessions, built from geo data and sessions
 * kept in PrefManager. onCreate injects dependencies and starts the MapView. Every lifecycle
 * callback is then forwarded to the MapView. Once the map is ready, onMapReady centres the camera,
 * wires a ClusterManager with its renderer and listeners, adds one item per feature and clusters
 * them. An item click stores selectedItem, which the info window adapter reads to bind a session
 * view. A cluster click clears it.
 */
package com.ixroro.ui.map

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.ixroro.App
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.analytics.Screens
import com.ixroro.data.PrefManager
import com.ixroro.model.EventStrings
import com.ixroro.model.GeoMap.MapType.SESSIONS
import com.ixroro.model.GeoMap.MapType.VENUES
import com.ixroro.ui.base.BaseActivity
import com.ixroro.ui.schedule.ScheduleItem
import com.ixroro.ui.session.SessionActivity
import java.io.Serializable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_google_map.*
import unnamed.cancelAllAsync

class GoogleMapActivity : BaseActivity(), GoogleMapContract.View, OnMapReadyCallback {

  @Inject
  lateinit var prefManager: PrefManager

  /**
   * Built on first access in onCreate. inject must run before geoMap or sessionMap are read, since
   * both reach prefManager.
   */
  private val component by lazy {
    DaggerGoogleMapComponent
            .builder()
            .appComponent(App.component())
            .build()
  }

  /**
   * Only VENUE_TYPE selects VENUES. A missing extra defaults to SESSION_TYPE, and any other number
   * also gives SESSIONS, e.g. 0 gives VENUES while 1 or 7 give SESSIONS.
   */
  private val mapType by lazy { if (intent.getIntExtra(EXTRA_MAP_TYPE, SESSION_TYPE) == VENUE_TYPE) VENUES else SESSIONS }

  /**
   * May be null, in which case onMapReady finishes the activity.
   */
  private val geoMap by lazy {
    when (mapType) {
      VENUES -> prefManager.venueGeoMap
      SESSIONS -> prefManager.sessionGeoMap
    }
  }

  /**
   * Looked up by feature id in onMapReady, so a feature without a matching session yields null.
   */
  private val sessionMap by lazy {
    prefManager.sessions
  }

  override val analyticsScreen: Screens = Screens.GoogleMap

  private lateinit var clusterManager: ClusterManager<VenueClusterItem>
  private lateinit var googleMap: GoogleMap

  /**
   * Set by the item click listener before the info window is requested, and cleared on cluster
   * clicks so stale sessions are not shown.
   */
  private var selectedItem: VenueClusterItem? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    component.inject(this)

    setContentView(R.layout.activity_google_map)

    // The MapView gets only its own sub-bundle, restored from the same key used in
    // onSaveInstanceState.
    var mapViewBundle: Bundle? = null
    if (savedInstanceState != null) {
      mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
    }
    mapview.onCreate(mapViewBundle)
    mapview.getMapAsync(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // putBundle stores the reference, so the MapView writing into mapViewBundle afterwards still
    // lands in outState.
    var mapViewBundle: Bundle? = outState.getBundle(MAPVIEW_BUNDLE_KEY)
    if (mapViewBundle == null) {
      mapViewBundle = Bundle()
    }
    outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
    mapview.onSaveInstanceState(mapViewBundle)
  }

  override fun onStart() {
    super.onStart()
    mapview.onStart()
  }

  override fun onResume() {
    super.onResume()
    mapview.onResume()
  }

  override fun onPause() {
    // Teardown forwards to the MapView before super, mirroring setup, which forwards after super.
    mapview.onPause()
    super.onPause()
  }

  override fun onStop() {
    mapview.onStop()
    super.onStop()
  }

  override fun onDestroy() {
    cancelAllAsync()
    mapview.onDestroy()
    super.onDestroy()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    mapview.onLowMemory()
  }

  override fun onMapReady(map: GoogleMap) {
    googleMap = map
    val geoMap = this.geoMap
    // Without geo data there is nothing to show, so the screen closes.
    if (geoMap == null) {
      finish()
      return
    }

    googleMap.moveCamera(CameraUpdateFactory
            .newLatLngZoom(LatLng(geoMap.center.latitude,
                    geoMap.center.longitude), geoMap.defaultZoom))

    clusterManager = ClusterManager<VenueClusterItem>(this, googleMap)

    val renderer = CustomClusterRenderer(this, googleMap, clusterManager)
    clusterManager.setRenderer(renderer)

    clusterManager.setOnClusterClickListener {
      // Returning false leaves the click unconsumed, so default marker handling still runs.
      selectedItem = null
      false
    }

    clusterManager.setOnClusterItemClickListener {
      selectedItem = it
      false
    }

    clusterManager.setOnClusterItemInfoWindowClickListener {
      // Venue items carry no session, so tapping their info window does nothing.
      if (mapType == SESSIONS) {
        val intent = Intent(this, SessionActivity::class.java)
        intent.putExtra("extra:session:result", it.session as Serializable?)
        launchActivity(SessionActivity::class.java, intent = intent)
      }
    }

    // The ClusterManager must receive camera-idle events to recluster after zooming, and marker
    // and info window events to dispatch to the listeners above.
    googleMap.setOnCameraIdleListener(clusterManager)
    googleMap.setOnMarkerClickListener(clusterManager)
    googleMap.setOnInfoWindowClickListener(clusterManager)

    // Throws if no config is stored.
    val config = prefManager.config!!
    val strings = config.strings
    googleMap.setInfoWindowAdapter(ScheduleInfoWindowAdapter(strings))

    googleMap.uiSettings.apply {
      isZoomControlsEnabled = true
    }


    // Each feature becomes exactly one cluster item at its coordinates.
    geoMap.features.forEach {
      val position = LatLng(it.coordinates.latitude, it.coordinates.longitude)
      val session = sessionMap[it.id]

      when (mapType) {
        SESSIONS -> {
          var color: Int
          val colorString = session?.colorString

          try {
            // Null, blank, "#000" and "#000000" all become Color.BLACK. "#ff0000" parses to red,
            // while a string such as "red1" throws and is caught below.
            color = if (colorString?.isNotBlank() == true &&
                    colorString != "#000" &&
                    colorString != "#000000") {
              Color.parseColor(colorString)
            } else {
              Color.BLACK
            }
          } catch (e: Exception) {
            SchedLogger.e(e, "Unable to parse $colorString into color")
            // Unparseable colors fall back to transparent
            color = Color.TRANSPARENT
          }

          // The copy carries this feature's displayTime without altering the stored session.
          clusterManager.addItem(VenueClusterItem(session?.copy(sessionTime = it.displayTime),
                  position,
                  color))
        }
        VENUES -> {
          // Venue items have no session, so the adapter returns null and the default info window
          // is used.
          clusterManager.addItem(VenueClusterItem(null, position,
                  Color.parseColor("#fe7569")))
        }
      }
    }

    // Renders the initial markers once all items are added.
    clusterManager.cluster()
  }

  inner class ScheduleInfoWindowAdapter(private val eventStrings: EventStrings) : GoogleMap.InfoWindowAdapter {


    /**
     * Returns null when nothing is selected or the item has no session. The map then tries
     * getInfoContents, which is also null, and falls back to its default window.
     */
    override fun getInfoWindow(marker: Marker?): View? {
      return selectedItem?.session?.let { session ->
        contentView.apply {
          ScheduleItem.bindSessionToView(session, this, eventStrings, isMap = true)
        }
      }
    }

    override fun getInfoContents(marker: Marker?) = null

    /**
     * One inflated view is reused for every window, and each bind overwrites the previous
     * session's content.
     */
    private val contentView by lazy { layoutInflater.inflate(R.layout.item_session, null) }
  }

  companion object {
    const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    const val EXTRA_MAP_TYPE = "extra:map:type"
    /**
     * Values read from EXTRA_MAP_TYPE.
     */
    const val VENUE_TYPE = 0
    const val SESSION_TYPE = 1
  }
}
