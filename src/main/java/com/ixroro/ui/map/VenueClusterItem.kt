/*
 * Wraps an optional session and a color with a fixed map position so the maps clustering library
 * can group these markers by location.
 */
package com.ixroro.ui.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.ixroro.model.SessionResult

data class VenueClusterItem(val session: SessionResult?, private val latLng: LatLng, val color: Int) : ClusterItem {
    override fun getPosition(): LatLng = latLng
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
}
