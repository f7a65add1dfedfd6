/*
 * Stores a fetched geo map in the PrefManager slot chosen by mapType (sessions or venues); on
 * error it sets that same slot to null and logs the throwable.
 */
package com.ixroro.rx.observable

import com.ixroro.SchedLogger
import com.ixroro.data.PrefManager
import com.ixroro.data.map.GeoMapResponse
import com.ixroro.model.GeoMap
import io.reactivex.observers.DisposableSingleObserver

class GeoMapSingle constructor(
    private val prefManager: PrefManager,
    private val mapType: GeoMap.MapType
) : DisposableSingleObserver<GeoMapResponse>() {

    override fun onSuccess(response: GeoMapResponse) {
        // Map types other than SESSIONS and VENUES reach the empty branch, so the response is
        // discarded.
        when (mapType) {
            GeoMap.MapType.SESSIONS -> prefManager.sessionGeoMap = response.toCore()
            GeoMap.MapType.VENUES -> prefManager.venueGeoMap = response.toCore()
            else -> {
            }
        }
    }

    override fun onError(e: Throwable) {
        when (mapType) {
            GeoMap.MapType.SESSIONS -> prefManager.sessionGeoMap = null
            GeoMap.MapType.VENUES -> prefManager.venueGeoMap = null
            else -> {
            }
        }
        SchedLogger.e(e)
    }
}
