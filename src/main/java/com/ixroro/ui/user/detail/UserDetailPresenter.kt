/*
 * Finds every session a person takes part in and gives them to the view as a schedule. It reads
 * the config, all sessions and the session filter from PrefManager, then scans each session's list
 * for the user's role, matching by username. The matches are built into a ScheduleModel and handed
 * to view.updateTab in the same call, with no background work.
 */
package com.ixroro.ui.user.detail

import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.model.Config
import com.ixroro.model.Person
import com.ixroro.model.SessionResult
import com.ixroro.model.UserType
import com.ixroro.ui.schedule.ScheduleModel
import com.ixroro.ui.schedule.SchedulePagerAdapter
import javax.inject.Inject

class UserDetailPresenter @Inject constructor(
    val view: UserDetailContract.View,
    val prefManager: PrefManager,
    val authManager: AuthManager
) : UserDetailContract.Presenter {
    /**
     * Refreshed from PrefManager on every lookup and used to build the schedule model.
     */
    private var eventConfig: Config? = null

    override fun getSessionsForUser(
        user: Person,
        userType: UserType
    ) {
        eventConfig = prefManager.config
        val sessions = prefManager.sessions
        val sessionFilter = prefManager.sessionFilter
        val userSessions = mutableListOf<SessionResult>()

        // userType decides which list of each session is searched; a Moderator, for example, is
        // matched only against session.moderators. A session is added once per matching entry, so
        // it can appear twice in userSessions.
        sessions.values.forEach { session ->
            when (userType) {
                is UserType.Speaker -> {
                    for (person in session.speakers) {
                        if (person.username == user.username) {
                            userSessions.add(session)
                        }
                    }
                }
                is UserType.Artist -> {
                    for (person in session.artists) {
                        if (person.username == user.username) {
                            userSessions.add(session)
                        }
                    }
                }
                is UserType.Sponsor -> {
                    for (person in session.sponsors) {
                        if (person.username == user.username) {
                            userSessions.add(session)
                        }
                    }
                }
                is UserType.Exhibitor -> {
                    for (person in session.exhibitors) {
                        if (person.username == user.username) {
                            userSessions.add(session)
                        }
                    }
                }
                is UserType.Moderator -> {
                    for (person in session.moderators) {
                        if (person.username == user.username) {
                            userSessions.add(session)
                        }
                    }
                }
                else -> {}
            }
        }

        // Keying by session id collapses repeated additions of the same session into one entry.
        val map = userSessions.associateBy({ it.id }, { it }).toMutableMap()

        // The result is always reported as the Schedule tab.
        view.updateTab(
            SchedulePagerAdapter.ScheduleTab.Schedule,
            ScheduleModel.ScheduleObject(map, eventConfig!!, sessionFilter)
                .toScheduleModel(view, authManager)
        )
    }
}
