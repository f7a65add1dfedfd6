/*
 * Applies a fetched event configuration to stored preferences and to analytics. When the fetch
 * fails, it falls back to a default host, clears the analytics conf id and notifies the caller
 * through errorCallback.
 */
package com.ixroro.rx.observable

import com.ixroro.SchedLogger
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.data.PrefManager
import com.ixroro.data.config.EventConfigResponse
import com.ixroro.model.Config
import io.reactivex.observers.DisposableSingleObserver

class EventConfigSingle constructor(
    private val prefManager: PrefManager,
    private val analyticsManager: AnalyticsManager,
    private val errorCallback: () -> Unit
) : DisposableSingleObserver<EventConfigResponse>() {

    override fun onSuccess(response: EventConfigResponse) {
        response.result.toCore().let {
            // Any status other than Unchanged empties users and replaces baseUrl, config and the
            // analytics conf id; an Unchanged status skips every write.
            if (it.status !is Config.Status.Unchanged) {
                // lastUpdateTime is zeroed before the other writes and receives the response's
                // modified value only after baseUrl has been replaced.
                prefManager.lastUpdateTime = 0L
                prefManager.users = emptyMap()
                prefManager.baseUrl = it.baseUrl
                prefManager.lastUpdateTime = response.result.modified
                prefManager.config = it
                analyticsManager.updateConfId(it.confId)
            }
        }

    }

    override fun onError(e: Throwable) {
        SchedLogger.e(e)
        // On failure the update time is zeroed and the default host is used; errorCallback runs
        // last, after this reset.
        prefManager.lastUpdateTime = 0L
        prefManager.baseUrl = "https://ixroro.com"
        analyticsManager.updateConfId(null)
        errorCallback()
    }
}
