/*
 * Groups the authentication screen's View and Presenter interfaces, so the presenter reaches the
 * screen only through View, which extends BaseView.
 */
package com.ixroro.ui.auth

import com.ixroro.ui.base.BaseView

interface AuthenticationContract {

  interface View : BaseView {

    /**
     * Passing true hides the sign-up option, as the presenter does when the config forbids
     * sign-up.
     */
    fun showLogin(hideSignUp: Boolean = false)

    fun showMessage(message: String)

    fun showAccountExists()

    fun close()
  }

  interface Presenter {

    fun validateSignUp()

    fun login(email: String,
              password: String)

    fun signUp(fullName: String,
               email: String,
               password: String)

    fun getUserInfo(email: String,
                    token: String)

    fun forgotPassword(username: String? = null,
                       email: String? = null)

    fun onDestroy()
  }

  interface Model
}
