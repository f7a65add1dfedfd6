/*
 * Activity-scoped Dagger component that draws bindings from AppComponent and SplashModule to
 * inject SplashActivity.
 */
package com.ixroro.ui.splash

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [(AppComponent::class)], modules = [SplashModule::class])
interface SplashComponent {
  fun inject(activity: SplashActivity)
}
