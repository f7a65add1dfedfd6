/*
 * Builds the event-wide and personal schedule models from sessions and config held in PrefManager
 * and passes them to the view's two tabs. Each fetch builds its model inside an asyncAwait block,
 * stores it in a field, then gives it to view.updateTab. getMostRecentItem reads those fields, so
 * it returns null for a tab whose fetch has not finished.
 */
package com.ixroro.ui.schedule

import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.model.Config
import com.ixroro.model.SessionResult
import com.ixroro.ui.schedule.SchedulePagerAdapter.ScheduleTab
import com.ixroro.ui.schedule.SchedulePagerAdapter.ScheduleTab.MySched
import com.ixroro.ui.schedule.SchedulePagerAdapter.ScheduleTab.Schedule
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedHashMap
import javax.inject.Inject
import unnamed.asyncAwait
import unnamed.launchAsync

class SchedulePresenter @Inject constructor(val view: ScheduleContract.View,
                                            val prefManager: PrefManager,
                                            val authManager: AuthManager) : ScheduleContract.Presenter {

    /**
     * Set by fetchSchedule and read by getMostRecentItem for the Schedule tab.
     */
    internal var eventScheduleModel: ScheduleModel? = null
    /**
     * Set by fetchPersonalSchedule and read for the MySched tab.
     */
    internal var personalScheduleModel: ScheduleModel? = null
    private var eventConfig: Config? = null
    private val compositeDisposable = CompositeDisposable()

    override fun fetchSchedule() {

        launchAsync {
            asyncAwait {
                eventScheduleModel = getFullScheduleModel()
            }

            view.updateTab(Schedule, eventScheduleModel)
            // Only the event fetch hides the loading indicator; the personal fetch leaves it
            // alone.
            view.hideLoading()
        }
    }

    override fun getFullScheduleModel(withFilter: Boolean) : ScheduleModel {
        val sessions = prefManager.sessions
        // Passing false gives a null filter, so every stored session goes into the model.
        val filter = if (withFilter) prefManager.sessionFilter else null
        return ScheduleModel.ScheduleObject(sessions, getEventConfig(), filter).toScheduleModel(view, authManager)
    }

    override fun getMyScheduleModel(withFilter: Boolean) : ScheduleModel {
        val filter = if (withFilter) prefManager.sessionFilter else null
        val mySchedSessions = prefManager.mySessions.keys
        val allSessions = prefManager.sessions
        val sessions = LinkedHashMap<String, SessionResult>()
        // Keeps the order of prefManager.sessions, not of mySessions: stored sessions a, b, c with
        // saved keys {c, a} give a, c, and a saved key with no stored session is dropped.
        allSessions
                .entries
                .filter { mySchedSessions.contains(it.key) }
                .forEach { sessions.put(it.key, it.value) }
        return ScheduleModel.ScheduleObject(sessions, getEventConfig(), filter).toScheduleModel(view, authManager)
    }

    override fun fetchPersonalSchedule() = getAuthenticatedSchedule()

    override fun onDestroy() = compositeDisposable.disposeIfNeeded()

    override fun getMostRecentItem(scheduleTab: ScheduleTab) : ScheduleItem? {
        val schedule = when(scheduleTab) {
            Schedule -> eventScheduleModel
            MySched -> personalScheduleModel
        }
        return schedule?.getMostRecentItem()
    }

    override fun getEventConfig() : Config {
        // Loaded once and reused; if prefManager.config is null, the !! below throws
        // NullPointerException.
        if (eventConfig == null)
            eventConfig = prefManager.config
        return eventConfig!!
    }

    private fun getAuthenticatedSchedule()  {
        launchAsync {
            asyncAwait {
                personalScheduleModel = getMyScheduleModel()
            }

            view.updateTab(MySched, personalScheduleModel)
        }
    }
}
