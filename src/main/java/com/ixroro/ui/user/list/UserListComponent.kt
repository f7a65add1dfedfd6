/*
 * Dagger component for the user list screen, taking app bindings from AppComponent and injecting
 * UserListActivity.
 */
package com.ixroro.ui.user.list

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [(AppComponent::class)], modules = [(UserListModule::class)])
interface UserListComponent {
    fun inject(activity: UserListActivity)
}
