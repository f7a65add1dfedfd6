/*
 * Dagger component at activity scope that injects MyAccountActivity from AppComponent's bindings
 * plus MyAccountModule.
 */
package com.ixroro.ui.account

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(
    dependencies = [AppComponent::class],
    modules = [(MyAccountModule::class)])
interface MyAccountComponent {
    fun inject(activity: MyAccountActivity)
}
