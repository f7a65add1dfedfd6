/*
 * Dagger component that combines the app component's bindings with ScheduleModule to inject
 * ScheduleActivity.
 */
package com.ixroro.ui.schedule

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [(AppComponent::class)],
  modules = [(ScheduleModule::class)])
interface ScheduleComponent {
  fun inject(activity: ScheduleActivity)
}
