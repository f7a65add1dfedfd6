/*
 * Drives the authentication screen. Each call to SchedApi runs on the IO scheduler, and its
 * subscription goes into one CompositeDisposable that onDestroy disposes. Login and sign-up both
 * end in a sign-in response that is handed to SignUpSingle. getUserInfo stores the fetched user,
 * updates analytics and then imports initial data through DataManager, whose callbacks switch to
 * the main thread to open the account screen or show an error.
 */
package com.ixroro.ui.auth

import com.ixroro.SchedLogger
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.manager.DataManager
import com.ixroro.model.Config
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.SchedApi
import com.ixroro.rx.observable.SignUpSingle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AuthenticationPresenter @Inject constructor(
  internal val view: AuthenticationContract.View,
  private val schedApi: SchedApi,
  private val prefManager: PrefManager,
  private val analyticsManager: AnalyticsManager,
  private val authManager: AuthManager,
  private val hostSelectionInterceptor: HostSelectionInterceptor) : AuthenticationContract.Presenter {

  private val compositeDisposable = CompositeDisposable()

  val config: Config?
    get() = prefManager.config

  /**
   * Hide sign up if the stored config's privacy settings don't allow it.
   */
  override fun validateSignUp() {

    // This is true only when a config exists and its privacy explicitly sets allowSignUp to false.
    // A null config, null privacy or null flag leaves sign-up visible.
    if (config?.let { it.privacy?.allowSignUp == false } == true) {
      view.showLogin(true)
    }
  }

  override fun login(email: String, password: String) {

    // The host is reset before the request is sent, and the same interceptor is then handed to
    // SignUpSingle.
    hostSelectionInterceptor.host = null

    schedApi.signIn(email, password)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnError { view.hideLoading() }
      .subscribeWith(SignUpSingle(prefManager, authManager, hostSelectionInterceptor, email, view, this))
      .addTo(compositeDisposable)
  }

  override fun signUp(fullName: String, email: String, password: String) {

    schedApi.signUp(fullName, email, password)
      .flatMap {
        hostSelectionInterceptor.host = null
        schedApi.signIn(it.result.username, it.result.password)
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnError { view.hideLoading() }
      .subscribeWith(SignUpSingle(prefManager, authManager, hostSelectionInterceptor, email, view, this))
      .addTo(compositeDisposable)
  }

  override fun getUserInfo(email: String, token: String) {

    // Unlike the other calls, this one has no observeOn, so both handlers run on the IO scheduler.
    schedApi.getUser(token = token)
      .subscribeOn(Schedulers.io())
      .subscribe({
        val person = it.result.toCore()
        prefManager.loggedInUser = person
        analyticsManager.updateUser(person)
        getInitialData(email)
      }, {
        authManager.resetAuth()
        view.hideLoading()
        SchedLogger.e(it)
      })
      .addTo(compositeDisposable)
  }

  override fun forgotPassword(username: String?, email: String?) {

    schedApi.forgotPassword(username, email)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        view.showMessage(it.result.message)
        SchedLogger.d(it.result.message)
      }, {
        view.hideLoading()
        view.showError("Unable to send forgot password email.")
        SchedLogger.e(it)
      })
      .addTo(compositeDisposable)
  }

  override fun onDestroy() {
    compositeDisposable.disposeIfNeeded()
  }

  private fun getInitialData(email: String) {
    prefManager.lastUpdateTime = 0
    // The success callback opens the account screen and the failure callback shows an error naming
    // the email. Each is launched on Dispatchers.Main.
    DataManager(
      view,
      schedApi,
      authManager,
      prefManager,
      analyticsManager,
      hostSelectionInterceptor,
      { GlobalScope.launch(Dispatchers.Main) { view.launchMyAccount() } },
      { GlobalScope.launch(Dispatchers.Main) { view.showError("Unable to load $email information.") } })
      .initialEventImport(prefManager.baseUrl)
  }
}
