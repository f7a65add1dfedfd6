/*
 * Lets the user edit the profile of a Person passed in the launching intent and sends valid edits
 * to the presenter. onCreate injects dependencies through the Dagger component. It wires the
 * toolbar close button to compare the screen against the original Person, then fills the fields.
 * Each save click clears old errors, builds an updated copy from the inputs, checks for changes
 * and validity, then shows loading and calls presenter.save. The click subscription is held in
 * compositeDisposable, which onDestroy clears before tearing down the presenter.
 */
package com.ixroro.ui.user.profile

import android.os.Bundle
import android.util.Patterns
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.extensions.gone
import com.ixroro.extensions.visible
import com.ixroro.model.Person
import com.ixroro.ui.base.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_edit_profile.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfileActivity : BaseActivity(), ProfileContract.View {

    companion object {
        /**
         * Launchers must store a Serializable Person under this key; originalUser reads it the
         * first time it is accessed.
         */
        const val LOGGED_IN_USER = "extra:logged:in:user"
    }

    @Inject
    lateinit var presenter: ProfilePresenter

    /**
     * Read once and never replaced, so both prefilling and every change check compare against the
     * values the screen was opened with.
     */
    private val originalUser: Person by lazy {
        intent.getSerializableExtra(LOGGED_IN_USER) as Person
    }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Built lazily on first use in onCreate; ProfileModule binds this activity as the contract's
     * View.
     */
    private val component: ProfileComponent by lazy {
        DaggerProfileComponent.builder()
                .profileModule(ProfileModule(this))
                .appComponent(App.component())
                .build()
    }

    /**
     * Created on its first show; "Stay" only dismisses and keeps the edits, while "Exit" discards
     * them by finishing.
     */
    private val alertDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
                .setMessage("You have unsaved changes. Are you sure you want to exit?")
                .setCancelable(true)
                .setPositiveButton("Stay") { dialogInterface, _ -> dialogInterface.dismiss() }
                .setNegativeButton("Exit") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    exit()
                }
                .create()
    }

    override val analyticsScreen: Screens = Screens.Profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // Must run before anything touches the lateinit presenter.
        component.inject(this)

        toolbar_profile.title = "Edit Profile"
        toolbar_profile.setNavigationIcon(R.drawable.ic_close_black_24dp)
        // Closing with any edited field, for example a changed name, asks for confirmation; with
        // nothing changed it finishes directly.
        toolbar_profile.setNavigationOnClickListener {
            val updatedUser = getUpdatedUserFromUi()
            if (hasInfoChanged(originalUser, updatedUser)) {
                alertDialog.show()
            } else {
                exit()
            }
        }

        setUpViews()
    }

    override fun onDestroy() {
        // The save-click subscription is disposed before the presenter is torn down, so no click
        // can reach it afterwards.
        compositeDisposable.disposeIfNeeded()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun launchMyAccount() = TODO("not implemented")

    override fun launchHome() = TODO("not implemented")

    override fun launchSearch() = TODO("not implemented")

    override fun showLoading() {
        // Running the view change on the main dispatcher lets the presenter call this from any
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            progress_container.visible()
        }
    }

    override fun hideLoading() {
        GlobalScope.launch(Dispatchers.Main) {
            progress_container.gone()
        }
    }

    override fun showError(message: String?) {
        Toast.makeText(this, message!!, Toast.LENGTH_LONG).show()
    }

    override fun exit() {
        finish()
    }

    private fun setUpViews() {
        // Prefilling with the original values means hasInfoChanged stays false until the user
        // edits a field.
        name.setText(originalUser.name)
        email.setText(originalUser.email)
        company.setText(originalUser.company)
        position.setText(originalUser.position)
        location.setText(originalUser.location)
        website.setText(originalUser.url)
        about.setText(originalUser.about)
        // Observed on the main thread because the handler reads and updates views.
        button_save.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    resetErrors()
                    val updatedUser = getUpdatedUserFromUi()
                    if (hasInfoChanged(originalUser, updatedUser)) {
                        // Validation runs only when something changed; an untouched profile gets
                        // the "no changes" message even if a field is blank.
                        if (isUserValid(updatedUser)) {
                            showLoading()
                            saveUser(updatedUser)
                        }
                    } else {
                        showError("There are no changes to save")
                    }
                }
                .addTo(compositeDisposable)
    }

    /**
     * Compares only the seven editable fields; every other property is carried over unchanged by
     * the copy in getUpdatedUserFromUi.
     */
    private fun hasInfoChanged(originalUser: Person, updatedUser: Person): Boolean {
        return originalUser.name != updatedUser.name
                || originalUser.email != updatedUser.email
                || originalUser.company != updatedUser.company
                || originalUser.position != updatedUser.position
                || originalUser.location != updatedUser.location
                || originalUser.url != updatedUser.url
                || originalUser.about != updatedUser.about
    }

    private fun saveUser(updatedUser: Person) {
        presenter.save(updatedUser)
    }

    private fun isUserValid(updatedUser: Person): Boolean {
        // Counts the errors instead of returning early, so name and email errors can show
        // together.
        var amountOfInvalidFields = 0
        if (updatedUser.name.isBlank()) {
            name_container.error = "Name must not be blank"
            name_container.isErrorEnabled = true
            amountOfInvalidFields++
        }
        if (!updatedUser.email.isBlank()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(updatedUser.email).matches()) {
                email_container.error = "Please use a valid email format"
                email_container.isErrorEnabled = true
                amountOfInvalidFields++
            }
        } else {
            email_container.error = "Email must not be blank"
            email_container.isErrorEnabled = true
            amountOfInvalidFields++
        }
        return amountOfInvalidFields == 0
    }

    private fun resetErrors() {
        // Clears errors from the previous save attempt, so fields that are now fixed stop showing
        // messages.
        name_container.error = null
        name_container.isErrorEnabled = false
        email_container.error = null
        email_container.isErrorEnabled = false
    }

    private fun getUpdatedUserFromUi(): Person {
        // Copies the original so that properties not shown on this screen keep their values; only
        // the seven text fields come from the inputs.
        return originalUser.copy(
                name = name_container.editText?.text.toString(),
                email = email_container.editText?.text.toString(),
                company = company_container.editText?.text.toString(),
                position = position_container.editText?.text.toString(),
                location = location_container.editText?.text.toString(),
                url = website_container.editText?.text.toString(),
                about = about_container.editText?.text.toString()
        )
    }
}
