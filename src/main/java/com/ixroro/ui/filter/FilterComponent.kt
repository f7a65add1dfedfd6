/*
 * Dagger component injecting FilterActivity, with shared bindings from AppComponent and activity
 * bindings from FilterModule.
 */
package com.ixroro.ui.filter

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [FilterModule::class])
interface FilterComponent {
  fun inject(activity: FilterActivity)
}
