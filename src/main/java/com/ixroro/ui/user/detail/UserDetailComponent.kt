/*
 * Dagger component for the user detail screen, taking app bindings from AppComponent and injecting
 * UserDetailActivity.
 */
package com.ixroro.ui.user.detail

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [(AppComponent::class)], modules = [(UserDetailModule::class)])
interface UserDetailComponent {
    fun inject(activity: UserDetailActivity)
}
