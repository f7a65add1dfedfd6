/*
 * Links the home screen's view to stored preferences and to a DataManager refresh, and reports
 * results back through view callbacks. The config and custom page are read straight from
 * PrefManager. Each dataRefresh call builds a new DataManager and hands it completion and error
 * callbacks.
 */
package com.ixroro.ui.home

import com.ixroro.analytics.AnalyticsManager
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.manager.DataManager
import com.ixroro.model.Config
import com.ixroro.model.CustomPage
import com.ixroro.network.SchedApi
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomePresenter @Inject constructor(
    private val view: HomeContract.View,
    private val schedApi: SchedApi,
    private val authManager: AuthManager,
    private val analyticsManager: AnalyticsManager,
    private val prefManager: PrefManager
) : HomeContract.Presenter {

    override fun getEventConfig(): Config? = prefManager.config

    override fun dataRefresh() {
        DataManager(
            view,
            schedApi,
            authManager,
            prefManager,
            analyticsManager,
            null,
            onComplete = {
                GlobalScope.launch(Dispatchers.Main) {
                    // This runs on Dispatchers.Main, so the view is updated on the UI thread: the
                    // loading indicator is hidden before the data is reloaded.
                    view.hideLoading()
                    view.loadData()
                }
            },
            onError = {
                view.showError("Ran into an issue trying to get event information. Please logout and try again.")
            }
        ).dataRefresh()
    }

    fun handleEmptyConfig() {
        // Every stored preference is cleared before the user is sent back to event search, so no
        // stale config remains.
        prefManager.deleteAll()
        view.openEventSearch(true)
    }

    @Throws(IOException::class)
    fun getCustomPage(body: (page: CustomPage) -> Unit) {
        // If no custom page is stored, body is never called and the caller gets no signal.
        prefManager.customPage
            ?.let { customPage ->
                body.invoke(customPage)
            }
    }
}
