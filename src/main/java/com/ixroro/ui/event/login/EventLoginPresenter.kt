/*
 * Backs the event login screen: checks a passwall password against the event, or signs in on the
 * main site and fetches the user from the event, then imports the event. The host interceptor is
 * pointed at the event before each relative call and cleared before the main-site sign-in.
 */
package com.ixroro.ui.event.login

import com.ixroro.SchedLogger
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.manager.DataManager
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.RetrofitException
import com.ixroro.network.SchedApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class EventLoginPresenter @Inject constructor(
  private val view: EventLoginContract.View,
  private val schedApi: SchedApi,
  private val prefManager: PrefManager,
  private val analyticsManager: AnalyticsManager,
  private val authManager: AuthManager,
  private val hostSelectionInterceptor: HostSelectionInterceptor
) : EventLoginContract.Presenter {

  /**
   * Every request subscription lands here; onDestroy disposes them, so no callback reaches a
   * closed view.
   */
  private val compositeDisposable = CompositeDisposable()

  override fun signIn(email: String, password: String) {
    // Sign-in is a main-site call, so any event host left by an earlier call is cleared first;
    // otherwise the interceptor would send it to that event.
    hostSelectionInterceptor.setHost(null)
    schedApi.signIn(email, password)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // The account is recorded before the view is asked to load the user with the new token.
        authManager.authenticated(email, it.result.token)
        view.getUserInfo(it.result.token)
      }, {
        // Shows the server's message when the failure is a RetrofitException whose body parsed,
        // else a fixed text; the auth state is then reset.
        view.showError((it as? RetrofitException)?.errorResponse?.message ?: "Unable to sign in.")
        authManager.resetAuth()
        SchedLogger.e(it)
      })
      .addTo(compositeDisposable)
  }

  override fun getUserInfo(token: String, baseUrl: String) {
    // Relative calls from here on go to this event, so getUser asks the event, not the main site.
    hostSelectionInterceptor.setHost(baseUrl)
    schedApi.getUser(token = token)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        val person = it.result.toCore()
        prefManager.loggedInUser = person
        analyticsManager.updateUser(person)
        prefManager.lastUpdateTime = 0
        view.initialEventImport()
      }, {
        // Any failure clears the auth state. The error arrives wrapped in RetrofitException by the
        // call adapter, so the HTTP code is read from its cause.
        authManager.resetAuth()
        // The event refuses an account it has not invited (403).
        if ((it.cause as? HttpException)?.code() == 403) view.showEventConfigError()
        else view.showError("Unable to load your account information.")
        SchedLogger.e(it)
      })
      .addTo(compositeDisposable)
  }

  /**
   * A new DataManager is made per call; its success callback is moved to the main thread before
   * launching home, while the failure callback calls the view directly.
   */
  override fun initialEventImport(url: String) {
    // A failed import after sign-in means the account is not invited to this event.
    DataManager(
      view,
      schedApi,
      authManager,
      prefManager,
      analyticsManager,
      hostSelectionInterceptor,
      { GlobalScope.launch(Dispatchers.Main) { view.launchHome() } },
      { view.showEventConfigError() }
    ).initialEventImport(url)
  }

  override fun enterPasswall(baseUrl: String, password: String) {
    // The password is checked by the event, so the host is set first.
    hostSelectionInterceptor.setHost(baseUrl)
    schedApi.validatePasswall(password)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        val token = it.result.token
        // A reply with a null or blank token counts as a wrong password; only a non-blank token is
        // stored before the import starts.
        if (token.isNotNullOrBlank()) {
          prefManager.passwallToken = token!!
          view.initialEventImport()
        } else {
          view.showError("Incorrect password.")
        }
      }, {
        view.showError((it as? RetrofitException)?.errorResponse?.message ?: "Incorrect password.")
        SchedLogger.e(it)
      })
      .addTo(compositeDisposable)
  }

  override fun forgotPassword(username: String?, email: String?) {
    hostSelectionInterceptor.setHost(view.baseUrl)
    schedApi.forgotPassword(username, email)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // The server's reply text is shown through showError even though the request succeeded.
        view.showError(it.result.message)
      }, {
        view.showError("Unable to send forgot password email.")
        SchedLogger.e(it)
      })
      .addTo(compositeDisposable)
  }

  override fun onDestroy() {
    compositeDisposable.disposeIfNeeded()
  }
}
