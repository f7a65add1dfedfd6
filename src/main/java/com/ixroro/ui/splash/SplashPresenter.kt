/*
 * Backs the splash screen by fetching an app list for an id and starting the first event import,
 * handing screen changes back to the view. fetchAppList returns an Observable that runs the
 * request on the IO scheduler and maps the response to the core AppList. initialEventImport builds
 * a DataManager from the same dependencies plus success and error callbacks.
 */
package com.ixroro.ui.splash

import com.ixroro.analytics.AnalyticsManager
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.data.whitelabel.AppListResponse
import com.ixroro.manager.DataManager
import com.ixroro.model.AppList
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.SchedApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashPresenter @Inject constructor(
        private val view: SplashContract.View,
        private val schedApi: SchedApi,
        private val prefManager: PrefManager,
        private val authManager: AuthManager,
        private val analyticsManager: AnalyticsManager,
        private val hostSelectionInterceptor: HostSelectionInterceptor
) : SplashContract.Presenter {

    override fun fetchAppList(appId: String): Observable<AppList> {
        // A null host is set before the request is built; DataManager later gets this same
        // interceptor, so both calls share its host setting.
        hostSelectionInterceptor.setHost(null)
        return schedApi
                .getAppList(appId)
                .subscribeOn(Schedulers.io())
                .map(AppListResponse::toCore)
    }

    override fun initialEventImport(url: String) {
        // A new DataManager is built per call. Both callbacks post to the main dispatcher, so the
        // screen change and the error toast run on the UI thread whichever thread calls back.
        DataManager(
                view,
                schedApi,
                authManager,
                prefManager,
                analyticsManager,
                hostSelectionInterceptor,
                { GlobalScope.launch(Dispatchers.Main) { view.launchHome() } },
                { GlobalScope.launch(Dispatchers.Main) { view.showError("Ran into an issue trying to get event information. Please quit the app and try again.") } }
        ).initialEventImport(url)
    }
}
