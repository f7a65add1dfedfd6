/*
 * Provides the given activity both as itself and as the contract's View.
 */
package com.ixroro.ui.map

import dagger.Module
import dagger.Provides

@Module
class VenueMapModule(val activity: VenueMapActivity) {
    @Provides
    fun activity() = activity

    @Provides
    fun view(): VenueMapContract.View = activity
}
