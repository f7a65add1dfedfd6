/*
 * Dagger component for the directory screen, scoped per activity, that takes app-wide bindings
 * from AppComponent to inject DirectoryActivity.
 */
package com.ixroro.ui.directory

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [(AppComponent::class)], modules = [(DirectoryModule::class)])
interface DirectoryComponent {
    fun inject(activity: DirectoryActivity)
}
