/*
 * Groups the model, presenter and view roles for the venue map screen.
 */
package com.ixroro.ui.map

interface VenueMapContract {
    interface Model
    interface Presenter {
        fun onDestroy()
    }

    interface View
}
