/*
 * Runs a single session screen. It reads event config and cached users from PrefManager, sends
 * survey, feedback and schedule requests through SchedApi on the io scheduler, and reports results
 * to the view. Every request subscription goes into one CompositeDisposable that onDestroy
 * disposes. Adding or removing a session first writes the changed session into the cached sessions
 * and mySessions maps, then fetches the full schedule through getMySessions, whose result
 * MySchedSingle handles. Only getEventConfig loads config, so it must run before the subtype and
 * freeze checks can use it.
 */
package com.ixroro.ui.session

import com.google.firebase.perf.metrics.AddTrace
import com.ixroro.SchedLogger
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.data.schedule.SaveSurveyResponse
import com.ixroro.data.schedule.SingleMySchedResponse
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.model.Config
import com.ixroro.model.MySchedItem
import com.ixroro.model.Person
import com.ixroro.model.SessionResult
import com.ixroro.model.Survey
import com.ixroro.model.UserType
import com.ixroro.network.SchedApi
import com.ixroro.rx.observable.MySchedSingle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SessionPresenter @Inject constructor(
    val view: SessionContract.View,
    val schedApi: SchedApi,
    val authManager: AuthManager,
    val prefManager: PrefManager
) : SessionContract.Presenter {

    /**
     * Stays null until getEventConfig runs. Until then getSubtypes returns without touching the
     * view, and the freeze checks in addToSched and removeFromSched never block.
     */
    private var config: Config? = null
    /**
     * Holds every request subscription so onDestroy can cancel any that are still running.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Read once when the presenter is built. The role lookups below index it by role and then by a
     * key matched against usernames.
     */
    private val users = prefManager.users

    /**
     * Reloads config from PrefManager on each call and caches it in the field. The non-null
     * assertion throws if PrefManager returns none.
     */
    override fun getEventConfig(): Config {
        config = prefManager.config
        return config!!
    }

    fun onDestroy() {
        compositeDisposable.disposeIfNeeded()
    }


    // ------------------------------------------------------------------------------------
    // Users
    // ------------------------------------------------------------------------------------


    fun getAttendees(sessionId: String): Collection<Person> =
        users[UserType.Attendee.role]
        ?.values
        ?.filter { it.sessions.contains(sessionId) }
        ?.filter { !it.private }
        ?: emptyList()

    /**
     * Gathers the subtypes of all types whose sortOrder equals the argument, keeps those whose
     * name is in the requested collection, and sends them to the filter adapter as TypeItems
     * titled Subtype. For example, with sortOrder 2, type A(2, subtypes x, y), type B(3, subtype
     * z) and requested {y, z}, the result is one item with value y.
     */
    fun getSubtypes(sortOrder: Int, subtypes: Collection<String>) {
        val types = config?.types ?: return
        val items = types
            // Subtypes of the types with the given sort order
            .filter { it.sortOrder == sortOrder }
            .flatMap { it.subtypes }
            // Keep only the requested subtypes
            .filter { subtypes.contains(it.name) }
            .map { TypeItem(title = "Subtype", value = it.name) }
        view.updateFilterAdapter(items)
    }
    // ------------------------------------------------------------------------------------
    // Backend calls
    // ------------------------------------------------------------------------------------


    override fun fetchSession(session: SessionResult) {
        // The feedback form appears only when a survey comes back with RenderState.Default. A null
        // result, any other state or an error all lead to showDefault.
        schedApi.fetchSurvey(session.id)
            .subscribeOn(Schedulers.io())
            .doOnError { view.showDefault() }
            .subscribe({
                it.result?.toCore()?.let { survey ->
                    if (survey.renderState == Survey.RenderState.Default)
                        view.showWithFeedback(survey)
                    else
                        view.showDefault()
                } ?: view.showDefault()
            }, {
                view.showDefault()
            }).addTo(compositeDisposable)
    }

    override fun rateSession(
        session: SessionResult,
        rating: String,
        feedback: String?
    ) {
        // A failed request shows an error, and the message appears only when the status is
        // exactly "OK".
        schedApi.sendSurveyResponse(
            sessionId = session.id,
            rating = rating,
            feedback = feedback
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ t: SaveSurveyResponse ->
                if (t.result?.status == "OK") {
                    view.showMessage("Successfully submitted feedback for session.")
                }
            }, {
                view.showError("Unable to submit feedback for session.")
            }).addTo(compositeDisposable)
    }

    /**
     * Authentication is checked before the freeze flag, so a signed-out user goes to login even
     * when scheduling is frozen.
     */
    @AddTrace(name = "addToSched")
    override fun addToSched(session: SessionResult) {
        // Navigate back to login if not already logged in
        if (!authManager.isAuthenticated()) {
            view.launchAuth()
            return
        }
        // Check if scheduling is currently frozen
        if (config?.privacy?.freezeSchedule == true) {
            view.showError("Scheduling for this event has been frozen. Please contact the organizer for more information.")
            return
        }

        // The add response decides the cached state. Whatever it holds, the chain then fetches the
        // full schedule and hands it to MySchedSingle, and hideLoading runs on any error in the
        // chain.
        schedApi.addSession(sessionId = session.id)
            .flatMap { response: SingleMySchedResponse ->
                val item = response.result.toCore()
                // Only an Added outcome changes the caches. Any other outcome is logged and leaves
                // sessions and mySessions unchanged.
                if (item.session is MySchedItem.SessionStatus.Added) {
                    val sessionResults = prefManager.sessions.toMutableMap().apply {
                        // The response status picks the entry. Exactly "waitlisted" gives a
                        // Waitlisted status and seat, and also shows the waitlist message if the
                        // config maps that key. Any other value, such as "confirmed", gives
                        // Attending with a seat status parsed from that string.
                        this[session.id] = when (item.status) {
                            "waitlisted" -> {
                                config?.strings?.mapString("ticketing_message_waitlisted")?.let {
                                    view.showMessage(it)
                                }
                                session.copy(
                                    status = SessionResult.Status.Waitlisted(
                                        item.username,
                                        item.private,
                                        item.status,
                                        item.title,
                                        item.plusOnes
                                    ),
                                    seatStatus = SessionResult.SeatStatus.Waitlisted
                                )
                            }
                            else -> {
                                session.copy(
                                    status = SessionResult.Status.Attending(
                                        item.username,
                                        item.private,
                                        item.status,
                                        item.title,
                                        item.plusOnes
                                    ),
                                    seatStatus = SessionResult.SeatStatus.fromString(item.status)
                                )
                            }
                        }
                    }
                    // Both maps are written back whole. The session cache is keyed by the session
                    // id, and the schedule cache by the item id from the response.
                    prefManager.sessions = sessionResults
                    prefManager.mySessions =
                        prefManager.mySessions.toMutableMap().apply {
                            this[item.id] = item
                        }
                    view.updateSession(sessionResults[session.id])
                } else {
                    SchedLogger.e("Unable to add session after getting response ${item.session}")
                }
                schedApi.getMySessions()
            }
            .subscribeOn(Schedulers.io())
            .doOnError { view.hideLoading() }
            .subscribeWith(MySchedSingle(prefManager, view))
            .addTo(compositeDisposable)
    }

    /**
     * Unlike addToSched, this method has no authentication check, so only the freeze flag can stop
     * the request.
     */
    @AddTrace(name = "removeFromSched")
    override fun removeFromSched(session: SessionResult) {
        // Check if scheduling is currently frozen
        if (config?.privacy?.freezeSchedule == true) {
            view.showError("Scheduling for this event has been frozen. Please contact the organizer for more information.")
            return
        }
        schedApi.deleteSession(sessionId = session.id)
            .flatMap { response: SingleMySchedResponse ->
                val item = response.result.toCore()
                val sessionResults = prefManager.sessions
                    .toMutableMap()
                    .apply {
                        // The session is always marked NotAttending, but its seat status is still
                        // parsed from the returned status.
                        this[session.id] = session.copy(
                            status = SessionResult.Status.NotAttending,
                            seatStatus = SessionResult.SeatStatus.fromString(item.status)
                        )
                    }
                prefManager.sessions = sessionResults
                prefManager.mySessions =
                    prefManager.mySessions.toMutableMap().apply {
                        // Removing by the response item id matches the key addToSched uses when it
                        // stores the item.
                        remove(item.id)
                    }
                view.updateSession(sessionResults[session.id])
                // Because getMySessions is returned from flatMap, the full schedule refresh runs
                // only after the delete succeeds.
                schedApi.getMySessions()
            }
            .subscribeOn(Schedulers.io())
            .doOnError { view.hideLoading() }
            .subscribeWith(MySchedSingle(prefManager, view))
            .addTo(compositeDisposable)
    }

    /**
     * Makes one setUpRoles call per role, in the order speakers, artists, exhibitors, moderators,
     * sponsors. Each list of usernames filters the cached users of that role.
     */
    fun getSessionRoles(sessionResult: SessionResult) {
        getUsersForRole(sessionResult.speakers.map { it.username }, UserType.Speaker)
        getUsersForRole(sessionResult.artists.map { it.username }, UserType.Artist)
        getUsersForRole(sessionResult.exhibitors.map { it.username }, UserType.Exhibitor)
        getUsersForModerator(sessionResult.moderators.map { it.username })
        getUsersForRole(sessionResult.sponsors.map { it.username }, UserType.Sponsor)
    }

    /**
     * Keeps the cached users of the role whose key appears in ids. A role missing from the cache
     * yields an empty list, so the view is still called.
     */
    private fun getUsersForRole(ids: List<String>, userType: UserType) {
        val persons = users[userType.role]?.filterKeys { it in ids }?.values
        view.setUpRoles(persons ?: emptyList(), userType)
    }

    /**
     * Same lookup as getUsersForRole, with the role fixed to Moderator.
     */
    private fun getUsersForModerator(ids: List<String>) {
        val moderators = users[UserType.Moderator.role]?.filterKeys { it in ids }?.values
        view.setUpRoles(moderators ?: emptyList(), UserType.Moderator)
    }

}
