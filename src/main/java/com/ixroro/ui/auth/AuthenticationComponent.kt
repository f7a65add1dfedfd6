/*
 * Dagger component for the authentication screen that combines AppComponent's bindings with
 * AuthenticationModule to inject AuthenticationActivity.
 */
package com.ixroro.ui.auth

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent

import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [AuthenticationModule::class])
interface AuthenticationComponent {

  fun inject(activity: AuthenticationActivity)

}
