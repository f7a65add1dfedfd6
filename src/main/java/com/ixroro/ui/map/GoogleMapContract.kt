package com.ixroro.ui.map

/**
 * Groups the map screen's View, Presenter and Model roles; only Presenter declares a method.
 */
interface GoogleMapContract {
    interface View {

    }
    interface Presenter {
        fun onDestroy()
    }
    interface Model {

    }
}
