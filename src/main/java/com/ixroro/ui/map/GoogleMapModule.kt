/*
 * Dagger module handing the given activity out both as itself and as the contract's View.
 */
package com.ixroro.ui.map

import dagger.Module
import dagger.Provides

@Module
class GoogleMapModule(val activity: GoogleMapActivity) {
    @Provides
    fun view(): GoogleMapContract.View {
        return activity
    }

    @Provides
    fun activity(): GoogleMapActivity {
        return activity
    }
}
