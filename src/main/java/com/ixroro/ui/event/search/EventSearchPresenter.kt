/*
 * Drives event search by fetching and sorting remote results off the main thread, filtering
 * white-label events locally from the stored app list, and importing a chosen event through
 * DataManager. The HostSelectionInterceptor is shared state: result rows set a host on tap, and
 * getEvents resets it before each search. The import reports back through the view, which opens
 * home on success or shows an error.
 */
package com.ixroro.ui.event.search

import com.ixroro.analytics.AnalyticsManager
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.data.search.EventSearchResponse
import com.ixroro.manager.DataManager
import com.ixroro.model.AppList
import com.ixroro.model.EventSearchItem
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.SchedApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class EventSearchPresenter @Inject constructor(
    private val view: EventSearchContract.View,
    private val schedApi: SchedApi,
    private val prefManager: PrefManager,
    private val authManager: AuthManager,
    private val analyticsManager: AnalyticsManager,
    private val hostSelectionInterceptor: HostSelectionInterceptor
) :
    EventSearchContract.Presenter {

    override fun getEvents(query: String): Observable<Collection<EventSearchItem>> {

        // The search is a main-site call: a host left by a tapped result or a sign-out is cleared.
        hostSelectionInterceptor.setHost(null)

        // The request runs on the IO scheduler. Items are sorted by group, then by start within a
        // group, so (B,1),(A,2),(A,1) becomes (A,1),(A,2),(B,1), and each item is then converted
        // to the core model.
        return schedApi.getEventSearch(query)
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.result.sortedWith(compareBy<EventSearchResponse.EventSearchItem>({ it.group },
                    { it.start }))
                    .map { searchResult ->
                        searchResult.toCore()
                    }
            }
    }

    /**
     * A missing app list or a null current list gives an empty collection, not null.
     */
    fun getCurrentWhiteLabelEvents(): Collection<AppList.Event> {
        return prefManager.appList?.current ?: emptyList()
    }


    /**
     * Uses a case-insensitive substring match on title, base URL or id. An empty query matches
     * every event, because every string contains the empty string.
     */
    fun getWhiteLabelEvents(query: String): Collection<AppList.Event> {
        return getCurrentWhiteLabelEvents().filter { event ->
            event.title.contains(query, ignoreCase = true)
                    || event.baseUrl.contains(query, ignoreCase = true)
                    || event.id.contains(query, ignoreCase = true)
        }
    }

    /**
     * On completion, the work switches to the main dispatcher before opening home, because this
     * code does not fix the thread the callback runs on.
     */
    override fun initialEventImport(url: String) {
        DataManager(
            baseView = view,
            schedApi = schedApi,
            authManager = authManager,
            prefManager = prefManager,
            analyticsManager = analyticsManager,
            hostSelectionInterceptor = hostSelectionInterceptor,
            onComplete = {
                GlobalScope.launch(Dispatchers.Main) {
                    view.launchHome()
                }
            },
            onError = {
                view.showError("Ran into an issue trying to get event information. Please logout and try again.")
            }
        ).initialEventImport(url)
    }
}
