/*
 * Imports an event's data from the API into stored preferences. An import or refresh first
 * requests the event config; when the config reports changes, the success handler starts parallel
 * requests for the custom page, geo maps, people and sessions. Sessions come from the personal
 * schedule when an account token exists, and from the plain session list otherwise. Every
 * subscription is added to one CompositeDisposable. In the code here, onComplete runs on the
 * unchanged-config path and when the people requests terminate, while a config failure goes
 * through errorCallback.
 */
package com.ixroro.manager

import com.ixroro.SchedLogger
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.data.user.RoleResponse
import com.ixroro.extensions.addTo
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.model.Config
import com.ixroro.model.GeoMap
import com.ixroro.model.MySchedItem
import com.ixroro.model.SessionResult
import com.ixroro.model.UserType
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.SchedApi
import com.ixroro.rx.observable.CustomPageSingle
import com.ixroro.rx.observable.EventConfigSingle
import com.ixroro.rx.observable.GeoMapSingle
import com.ixroro.rx.observable.SessionSingle
import com.ixroro.ui.base.BaseView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * baseView and hostSelectionInterceptor may be null, and calls on them are then skipped. The
 * default onError shows a generic message on baseView if one is present.
 */
class DataManager(private val baseView: BaseView?,
                  val schedApi: SchedApi,
                  private val authManager: AuthManager,
                  private val prefManager: PrefManager,
                  private val analyticsManager: AnalyticsManager,
                  private val hostSelectionInterceptor: HostSelectionInterceptor?,
                  private val onComplete: (() -> Unit),
                  private val onError: (() -> Unit) = { baseView?.showError("Unexpected error") }) {

    // Each request started here adds its disposable to this container.
    private val compositeDisposable = CompositeDisposable()
    // Shared failure path for the config request: it hides loading, wipes all stored preferences,
    // then runs onError.
    private val errorCallback = {
        baseView?.hideLoading()
        prefManager.deleteAll()
        onError()
    }
    // Assigned in the config success handler before any session fetch starts, so
    // fetchPersonalSchedule can read it safely.
    private lateinit var eventConfig: Config

    // The host is set on the interceptor before the config request so that the request goes to the
    // new URL. Only a URL change resets the stored update time to 0 and clears the session filter;
    // reimporting the same URL keeps the incremental timestamp.
    fun initialEventImport(url: String) {
        baseView?.showLoading()
        hostSelectionInterceptor?.setHost(url)
        if (prefManager.baseUrl != url) {
            prefManager.baseUrl = url
            prefManager.lastUpdateTime = 0
            prefManager.sessionFilter = null
        }
        getEventConfig()
    }

    // Setting the time to 0 asks the config request for everything instead of only changes since
    // the last import.
    fun dataRefresh() {
        prefManager.lastUpdateTime = 0
        getEventConfig()
    }

    private fun getEventConfig() {
        // Read once, so the custom page request sends the same timestamp as the config request.
        val lastUpdateTime = prefManager.lastUpdateTime
        schedApi.getEventConfig(lastUpdateTime)
                .subscribeOn(Schedulers.io())
                .doAfterSuccess {
                    eventConfig = it.result.toCore()
                    // Nothing changed on the server. Only onComplete runs, and no other data is
                    // refetched.
                    if (eventConfig.status is Config.Status.Unchanged) {
                        onComplete()
                    } else {
                        if (eventConfig.showCustomPage) {
                            getCustomPage(lastUpdateTime)
                        }
                        if (eventConfig.showGeoMap) {
                            getGeoMap()
                        }
                        fetchPeople()
                        // With a token, the personal schedule path fetches all sessions itself and
                        // marks the attended ones; without one, the plain session list is stored.
                        if (authManager.getAccountToken().isNotNullOrBlank()) {
                            fetchPersonalSchedule()
                        } else {
                            fetchAllSessions(eventConfig)
                        }
                    }
                }
                .subscribeWith(EventConfigSingle(prefManager, analyticsManager, errorCallback))
                .addTo(compositeDisposable)
    }

    private fun getCustomPage(lastUpdateTime: Long) {
        schedApi.getCustomPage(lastUpdateTime)
                .subscribeOn(Schedulers.io())
                .subscribeWith(CustomPageSingle(prefManager))
                .addTo(compositeDisposable)
    }

    private fun getGeoMap() {
        // Two independent requests, each writing its own map type, so one can fail without
        // affecting the other.
        schedApi.getMap(context = "sessions")
                .subscribeOn(Schedulers.io())
                .subscribeWith(GeoMapSingle(prefManager, GeoMap.MapType.SESSIONS))
                .addTo(compositeDisposable)
        schedApi.getMap(context = "venues")
                .subscribeOn(Schedulers.io())
                .subscribeWith(GeoMapSingle(prefManager, GeoMap.MapType.VENUES))
                .addTo(compositeDisposable)
    }

    private fun fetchPeople() {
        // mergeDelayError lets every role request finish even if some fail; any errors reach the
        // error handler only after all sources end.
        val coreUserRequests = Observable.mergeDelayError(
                getPeople(UserType.Attendee),
                getPeople(UserType.Volunteer),
                getPeople(UserType.Exhibitor),
                getPeople(UserType.Moderator))
        val hiddenUserRequests = Observable.mergeDelayError(
                getPeople(UserType.Artist),
                getPeople(UserType.Speaker),
                getPeople(UserType.Sponsor))

        Observable.mergeDelayError(coreUserRequests, hiddenUserRequests)
                .subscribeOn(Schedulers.io())
                .doOnTerminate {
                    SchedLogger.d("Finished getting all results. ET phone Home")
                    onComplete()
                }
                .subscribe ({ response ->
                    val cache = prefManager.users
                    val people = response.result
                    // Each role in the response maps to a username-keyed map of every user in that
                    // same response. For example, three users with role "attendee" give
                    // {"attendee": {three entries}}.
                    val allUsers = people.map { role ->
                        role.role to people.map { user ->
                            user.username to user.toCore()
                        }.toMap()
                    }.toMap()
                    // Map addition lets roles in this response replace the same keys in the cache,
                    // and keeps other roles, so responses for different roles accumulate.
                    prefManager.users = cache + allUsers
                    // An empty result adds no keys and skips the log.
                    if (people.isNotEmpty()) {
                        SchedLogger.d("Uploading results ${people.first().role}")
                    }
                }, {
                    error -> SchedLogger.e(error,"Unable to get All users")
                })
                .addTo(compositeDisposable)
    }

    private fun getPeople(userType: UserType): Observable<RoleResponse> {
        return schedApi.getPeople(role = userType.role, fields = userType.fields)
                        .subscribeOn(Schedulers.io())
    }

    private fun fetchAllSessions(eventConfig: Config) {
        schedApi.getSessions()
                .subscribeOn(Schedulers.io())
                .subscribeWith(SessionSingle(prefManager, eventConfig))
                .addTo(compositeDisposable)
    }

    private fun fetchPersonalSchedule() {
        // Filled inside flatMap before getSessions is subscribed, so the subscriber below always
        // sees the personal items.
        var mySchedMap = mapOf<String, MySchedItem>()
        schedApi.getMySessions()
                .flatMap {
                    mySchedMap = it.result
                            .map { item ->
                                item.toCore()
                                        .let { Pair(item.id, it) }
                            }
                            .toMap()
                    SchedLogger.d("got mySchedResponse Response + ${mySchedMap.size}")
                    prefManager.mySessions = mySchedMap
                    schedApi.getSessions()
                }
                .subscribeOn(Schedulers.io())
                .subscribe ({ response ->
                    SchedLogger.d("got schedule Response + ${response.result.size}")
                    // Keyed by session id; a repeated id keeps the last session.
                    val completedResults = HashMap<String, SessionResult>()
                    response.result
                            .forEach {
                                // Sessions without exactly one matching event type fall back to white
                                val eventType =
                                        eventConfig.types.singleOrNull { type ->
                                            type.sortOrder == it.event_type_sort
                                        }
                                // A color without a leading hash gets one, so "FF0000" becomes
                                // "#FF0000".
                                var color = eventType?.color ?: "#FFFFFF"
                                if (!color.startsWith("#")) {
                                    color = "#$color"
                                }
                                // A session is attending only if its id was among the personal
                                // schedule item ids.
                                val status = if (mySchedMap.keys.contains(it.id)) {
                                    val item = mySchedMap.getValue(it.id)
                                    SessionResult.Status.Attending(item.username, item.`private`,
                                            item.status, item.title, item.plusOnes)
                                } else {
                                    SessionResult.Status.NotAttending
                                }
                                completedResults.put(it.id, it.toCore().copy(colorString = color, status = status))
                            }
                    // Replaces the whole stored session map, not just the sessions received here.
                    prefManager.sessions = completedResults
                }, { error -> SchedLogger.e(error,"Unable to get All Sessions") } )
                .addTo(compositeDisposable)
    }
}
