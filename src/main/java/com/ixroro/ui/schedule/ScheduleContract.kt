/*
 * Contract between the schedule screen's presenter and view: the presenter fetches full and
 * personal schedules and builds filtered models, and the view toggles loading.
 */
package com.ixroro.ui.schedule

import com.ixroro.model.Config

interface ScheduleContract {
  interface Model {
  }

  interface Presenter {
    fun fetchSchedule()
    fun fetchPersonalSchedule()
    fun getMostRecentItem(scheduleTab: SchedulePagerAdapter.ScheduleTab): ScheduleItem?
    fun getMyScheduleModel(withFilter: Boolean = true): ScheduleModel
    fun getFullScheduleModel(withFilter: Boolean = true): ScheduleModel
    fun onDestroy()
    fun getEventConfig(): Config
  }

  interface View : BaseScheduleView {
    fun showLoading()
    fun hideLoading()
  }

}
