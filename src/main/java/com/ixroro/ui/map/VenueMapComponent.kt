/*
 * Dagger component that injects VenueMapActivity, using shared bindings from AppComponent and
 * screen bindings from VenueMapModule.
 */
package com.ixroro.ui.map

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [VenueMapModule::class])
interface VenueMapComponent {
    fun inject(activity: VenueMapActivity)
}
