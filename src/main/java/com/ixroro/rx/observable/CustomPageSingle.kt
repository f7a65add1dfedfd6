/*
 * Receives one custom-page response and stores its converted result in PrefManager; an error
 * instead sets the stored page to null and logs the throwable.
 */
package com.ixroro.rx.observable

import com.ixroro.SchedLogger
import com.ixroro.data.PrefManager
import com.ixroro.data.custom.CustomPageResponse
import io.reactivex.observers.DisposableSingleObserver

class CustomPageSingle constructor(private val prefManager: PrefManager) :
    DisposableSingleObserver<CustomPageResponse>() {

    override fun onSuccess(response: CustomPageResponse) {
        prefManager.customPage = response.result.toCore()
    }

    override fun onError(e: Throwable) {
        prefManager.customPage = null
        SchedLogger.e(e)
    }
}
