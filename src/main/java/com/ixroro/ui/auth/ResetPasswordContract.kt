/*
 * Defines the reset-password screen's view, model and presenter interfaces, with the view
 * extending BaseView.
 */
package com.ixroro.ui.auth

import com.ixroro.ui.base.BaseView

interface ResetPasswordContract {
    interface View : BaseView {
        fun close()
        fun showMessage(message: String)
    }

    @Suppress("EmptyClassBlock")
    interface Model

    interface Presenter {
        fun onDestroy()
        /**
         * Both arguments default to null, so callers may pass either one.
         */
        fun forgotPassword(username: String? = null, email: String? = null)
    }
}
