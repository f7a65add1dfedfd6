/*
 * Dagger component injecting CustomPageActivity, with shared bindings from AppComponent and
 * activity bindings from CustomPageModule.
 */
package com.ixroro.ui.home

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [CustomPageModule::class])
interface CustomPageComponent {
  fun inject(activity: CustomPageActivity)
}
