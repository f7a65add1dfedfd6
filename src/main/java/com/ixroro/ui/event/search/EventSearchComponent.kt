/*
 * Dagger component, scoped to one activity, that uses AppComponent bindings plus EventSearchModule
 * to inject EventSearchActivity.
 */
package com.ixroro.ui.event.search

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(EventSearchModule::class))
interface EventSearchComponent {
  fun inject(activity: EventSearchActivity)
}
