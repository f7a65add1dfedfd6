/*
 * Activity-scoped Dagger component that combines AppComponent's bindings with SessionModule to
 * inject SessionActivity.
 */
package com.ixroro.ui.session

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [SessionModule::class])
interface SessionComponent {

    fun inject(activity: SessionActivity)
}
