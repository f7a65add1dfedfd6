/*
 * Activity-scoped Dagger component that injects EventLoginActivity from AppComponent bindings plus
 * EventLoginModule.
 */
package com.ixroro.ui.event.login

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [EventLoginModule::class])
interface EventLoginComponent {

  fun inject(activity: EventLoginActivity)
}
