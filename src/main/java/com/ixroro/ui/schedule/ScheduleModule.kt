/*
 * Provides one schedule activity to Dagger as itself and as the view.
 */
package com.ixroro.ui.schedule

import dagger.Module
import dagger.Provides

@Module
class ScheduleModule(val activity: ScheduleActivity) {

    @Provides
    fun activity(): ScheduleActivity = activity

    /**
     * Returns the same instance that activity() returns.
     */
    @Provides
    fun view(): ScheduleContract.View = activity
}
