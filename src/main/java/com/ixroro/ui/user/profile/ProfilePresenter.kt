/*
 * Saves the edited profile: sends the editable fields to user/mod and, on success, stores the
 * updated user and closes the screen.
 */
package com.ixroro.ui.user.profile

import com.ixroro.SchedLogger
import com.ixroro.data.PrefManager
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.model.Person
import com.ixroro.network.SchedApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProfilePresenter @Inject constructor(
    private val view: ProfileContract.View,
    private val prefManager: PrefManager,
    private val schedApi: SchedApi
) : ProfileContract.Presenter {

    /**
     * Holds the save request so onDestroy can cancel it before it reports to a closed view.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Only these fields are sent; the Person is stored locally only after the server accepts it,
     * so a failed save leaves the stored user unchanged.
     */
    override fun save(person: Person) {
        schedApi.updateUser(
            email = person.email,
            fullName = person.name,
            company = person.company,
            position = person.position,
            location = person.location,
            about = person.about,
            url = person.url
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The caller's Person, not the server's reply, becomes the logged-in user.
                prefManager.loggedInUser = person
                view.hideLoading()
                view.exit()
            }, {
                // Both outcomes hide loading, though this presenter never shows it.
                view.hideLoading()
                view.showError("Unable to save your profile.")
                SchedLogger.e(it)
            })
            .addTo(compositeDisposable)
    }

    override fun onDestroy() {
        compositeDisposable.disposeIfNeeded()
    }
}
