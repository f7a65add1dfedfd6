/*
 * Dagger component, scoped per activity, that injects ProfileActivity using ProfileModule plus
 * bindings from AppComponent.
 */
package com.ixroro.ui.user.profile

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent

import dagger.Component

@ForActivity
@Component(modules = [ProfileModule::class], dependencies = [AppComponent::class])
interface ProfileComponent {

    fun inject(activity: ProfileActivity)
}
