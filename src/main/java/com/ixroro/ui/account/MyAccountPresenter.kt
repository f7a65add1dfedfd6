/*
 * Handles the account screen's actions. Each toggle sends one updateUser request with the
 * signed-in email. On success it writes the changed Person into prefManager.loggedInUser and into
 * the role-keyed users map; on failure it puts the view's toggle back and shows an error. Logout
 * clears the interceptor's host for the sign-out call, then restores it from prefManager.baseUrl.
 * All requests run on the io scheduler, deliver results on the main thread and are held in
 * compositeDisposable until onDestroy.
 */
package com.ixroro.ui.account

import com.ixroro.SchedLogger
import com.ixroro.analytics.AnalyticsManager
import com.ixroro.auth.AuthManager
import com.ixroro.data.PrefManager
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.manager.DataManager
import com.ixroro.model.Config
import com.ixroro.model.Person
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.network.SchedApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyAccountPresenter @Inject constructor(
    internal val view: MyAccountContract.View,
    private val authManager: AuthManager,
    private val schedApi: SchedApi,
    private val prefManager: PrefManager,
    private val analyticsManager: AnalyticsManager,
    private val hostSelectionInterceptor: HostSelectionInterceptor
) : MyAccountContract.Presenter {

    /**
     * Holds every request subscription made below so onDestroy can end them together.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun toggleProfilePrivacy(person: Person, isPrivate: Boolean) {
        val message = if (isPrivate) "on" else "off"
        // isPrivate = true sends privacy "0" and false sends "1"; the message word only changes
        // the text shown.
        schedApi.updateUser(
            email = authManager.getEmail(),
            privacy = if (isPrivate) "0" else "1"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.hideLoading()
                    // The copy is built from the Person passed in, so every field not named here
                    // keeps the value the caller held.
                    val updatedPerson = person.copy(private = isPrivate)
                    prefManager.loggedInUser = updatedPerson
                    // Reads back what was just stored; !! throws if the preference getter yields
                    // null.
                    updateUser(prefManager.loggedInUser!!)
                    view.showMessage("Successfully turned privacy $message.")
                },
                {
                    // On failure nothing is saved, and the unchanged person goes back to the view
                    // with skipListener = true.
                    view.setPrivateToggle(person, true)
                    view.showMessage("Unable to turn privacy $message.")
                    view.hideLoading()
                    SchedLogger.e(it)
                }).addTo(compositeDisposable)
    }

    override fun toggleEmailReminder(person: Person, isOn: Boolean) {
        val message = if (isOn) "on" else "off"
        // The optins value is a one-key JSON object, e.g. isOn = false gives
        // {"opt-email-notifications":false}.
        schedApi.updateUser(
            email = authManager.getEmail(), optins = "{\"opt-email-notifications\":$isOn}"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.hideLoading()
                    val updatedPerson =
                        person.copy(optIns = person.optIns.copy(emailNotifications = isOn))
                    prefManager.loggedInUser = updatedPerson
                    updateUser(prefManager.loggedInUser!!)
                    view.showMessage("Successfully turned $message email reminders.")
                },
                {
                    view.hideLoading()
                    view.setEmailReminderToggle(person, true)
                    view.showMessage("Unable to turn email reminders $message.")
                    SchedLogger.e(it)
                }).addTo(compositeDisposable)
    }

    /**
     * Same flow as the reminder toggle but for the opt-email-individual key and the
     * individualEmails field.
     */
    override fun toggleEmailAnnouncements(person: Person, isOn: Boolean) {
        val message = if (isOn) "on" else "off"
        schedApi.updateUser(
            email = authManager.getEmail(), optins = "{\"opt-email-individual\":$isOn}"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.hideLoading()
                    val updatedPerson =
                        person.copy(optIns = person.optIns.copy(individualEmails = isOn))
                    prefManager.loggedInUser = updatedPerson
                    updateUser(prefManager.loggedInUser!!)
                    view.showMessage("Successfully turned $message email announcements.")
                },
                {
                    view.hideLoading()
                    view.setEmailAnnouncementToggle(person, true)
                    view.showMessage("Unable to turn email announcements $message.")
                    SchedLogger.e(it)
                }).addTo(compositeDisposable)
    }

    /**
     * Reads the stored config on every access; !! throws when none is saved.
     */
    override val eventConfig: Config
        get() = prefManager.config!!

    override fun logOut(eventConfig: Config) {
        // Clearing the host before sign-out sends the request to the interceptor's default host;
        // the event host is restored afterwards, on success or failure.
        hostSelectionInterceptor.host = null
        // doOnDispose hides the loading indicator when the subscription is disposed, as by
        // onDestroy, instead of finishing.
        schedApi.signOut(authManager.getAccountToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { view.hideLoading() }
            .subscribe(
                {
                    hostSelectionInterceptor.host = prefManager.baseUrl
                    authManager.resetAuth()
                    // eventConfig here is the logOut parameter, which shadows the property.
                    // requiresLogin true wipes all prefs and reopens event search with a cleared
                    // stack; false goes straight to launchHome.
                    if (eventConfig.privacy.requiresLogin) {
                        prefManager.deleteAll()
                        view.openEventSearch(clearStack = true)
                    } else {
                        view.launchHome()
                    }
                },
                {
                    // On failure the user stays signed in: the event host is restored and the
                    // error is shown.
                    hostSelectionInterceptor.host = prefManager.baseUrl
                    view.hideLoading()
                    view.showMessage("Unable to log out.")
                    SchedLogger.e(it)
                }).addTo(compositeDisposable)
    }

    override fun refreshData() {
        // Hands the event import for prefManager.baseUrl to a new DataManager. This work is not
        // added to compositeDisposable, so onDestroy does not stop it.
        DataManager(
            view,
            schedApi,
            authManager,
            prefManager,
            analyticsManager,
            hostSelectionInterceptor,
            onComplete = {
                GlobalScope.launch(Dispatchers.Main) {
                    // onComplete switches to the main dispatcher before calling launchHome, while
                    // onError calls showError without switching.
                    view.launchHome()
                }
            },
            onError = {
                view.showError("Ran into an issue trying to get event information. Please logout and try again.")
            }
        ).initialEventImport(prefManager.baseUrl)
    }

    override fun onDestroy() {
        // Ends every subscription gathered through addTo, including a logout still in progress.
        compositeDisposable.disposeIfNeeded()
    }

    private fun updateUser(newUser: Person) {
        // Copies the users map. If an entry exists for the role, it is replaced with the same
        // inner map plus username to newUser; e.g. role "speaker" with username "ann" overwrites
        // the "ann" entry. A role not yet present leaves the map unchanged.
        prefManager.users = prefManager.users.toMutableMap()
            .apply { this[newUser.role]?.let { this[newUser.role] = it + (newUser.username to newUser) } }
    }
}
