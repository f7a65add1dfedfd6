/*
 * Sends a forgot-password request through SchedApi on the io scheduler and reports the outcome to
 * the view on the main thread. Each subscription is added to one CompositeDisposable, and
 * onDestroy disposes it, so onDestroy should run when the view goes away.
 */
package com.ixroro.ui.auth

import com.ixroro.SchedLogger
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.network.SchedApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ResetPasswordPresenter @Inject constructor(
    private val view: ResetPasswordContract.View,
    private val schedApi: SchedApi
) : ResetPasswordContract.Presenter {
    private val compositeDisposable = CompositeDisposable()

    override fun forgotPassword(username: String?, email: String?) {
        schedApi.forgotPassword(username, email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showMessage(it.result.message)
                SchedLogger.d(it.result.message)
            }, {
                // On failure the loading indicator is hidden and a fixed error text is shown,
                // while the throwable itself is only logged.
                view.hideLoading()
                view.showError("Unable to send forgot password email.")
                SchedLogger.e(it)
            }).addTo(compositeDisposable)
    }

    override fun onDestroy() {
        compositeDisposable.disposeIfNeeded()
    }
}
