/*
 * Event login contract: the view hands the presenter the event's base URL, and the presenter checks
 * a passwall password or signs the user in before the event import.
 */
package com.ixroro.ui.event.login

import com.ixroro.ui.base.BaseView

interface EventLoginContract {

  interface View : BaseView {
    val baseUrl: String
    fun initialEventImport()
    fun getUserInfo(token: String)
    fun showEventConfigError()
  }

  interface Presenter {
    fun signIn(email: String, password: String)
    fun getUserInfo(token: String, baseUrl: String)
    fun initialEventImport(url: String)
    fun enterPasswall(baseUrl: String, password: String)
    fun forgotPassword(username: String? = null, email: String? = null)
    fun onDestroy()
  }

  interface Model
}
