/*
 * Declares a schedule view contract: refresh one tab from a nullable model, and handle a clicked
 * session result.
 */
package com.ixroro.ui.schedule

import com.ixroro.model.SessionResult

interface BaseScheduleView {
    fun updateTab(scheduleTab: SchedulePagerAdapter.ScheduleTab, model: ScheduleModel?)
    fun handleSessionClick(result: SessionResult)
}
