/*
 * Activity-scoped Dagger component that depends on AppComponent and injects GoogleMapActivity.
 */
package com.ixroro.ui.map

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [GoogleMapModule::class])
interface GoogleMapComponent {
  fun inject(googleMapActivity: GoogleMapActivity)
}
