/*
 * Dagger component injecting HomeActivity, with shared bindings from AppComponent and activity
 * bindings from HomeModule.
 */
package com.ixroro.ui.home

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class])
interface HomeComponent {
  fun inject(activity: HomeActivity)
}
