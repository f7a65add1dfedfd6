/*
 * Sign-in and sign-up screen. The login form is shown first; a link switches to the sign-up form,
 * which is hidden when the event does not allow sign-up. Forgot password opens
 * ResetPasswordActivity with the typed email. The presenter and SignUpSingle call back from
 * network threads, so every View method posts to the main thread. After a successful sign-in the
 * Intent under "extra:destination" is started, or My Account when there is none.
 */
package com.ixroro.ui.auth

import android.content.Intent
import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.extensions.gone
import com.ixroro.extensions.snackbar
import com.ixroro.extensions.visible
import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.base.BaseActivity
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.home.HomeActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_authentication.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AuthenticationActivity : BaseActivity(), AuthenticationContract.View {

    @Inject
    lateinit var presenter: AuthenticationPresenter

    override val analyticsScreen: Screens = Screens.Auth

    /**
     * Holds every click subscription so onDestroy can drop them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Built on first use, inside onCreate; AuthenticationModule receives this activity.
     */
    private val component: AuthenticationComponent by lazy {
        DaggerAuthenticationComponent.builder()
                .authenticationModule(AuthenticationModule(this))
                .appComponent(App.component())
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection precedes the click wiring below, so presenter is set before any listener can
        // call it.
        component.inject(this)
        setContentView(R.layout.activity_authentication)

        toolbar.setTitle(R.string.title_auth)
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
        toolbar.setNavigationOnClickListener { close() }

        // The spinner goes up before the request; showMessage and showError take it down again.
        login_button.clicks().subscribe {
            showLoading()
            // Emails are trimmed but passwords are not, so spaces in a password are kept.
            presenter.login(login_email.text.toString().trim(), login_password.text.toString())
        }.addTo(compositeDisposable)
        sign_up_button.clicks().subscribe {
            showLoading()
            presenter.signUp(sign_up_name.text.toString().trim(), sign_up_email.text.toString().trim(),
                    sign_up_password.text.toString())
        }.addTo(compositeDisposable)
        forgot_password.clicks().subscribe {
            val intent = Intent(this, ResetPasswordActivity::class.java)
            // Carries over whatever is typed in the login email field, which may be empty.
            intent.putExtra(ResetPasswordActivity.EXTRA_EMAIL, login_email.text.toString().trim())
            launchActivity(ResetPasswordActivity::class.java, intent = intent)
        }.addTo(compositeDisposable)
        show_sign_up.clicks().subscribe {
            layout_login.gone()
            layout_sign_up.visible()
        }.addTo(compositeDisposable)
        show_login.clicks().subscribe { showLogin() }.addTo(compositeDisposable)

        presenter.validateSignUp()
    }

    override fun onDestroy() {
        // Subscriptions go first, so no click reaches the presenter after its own onDestroy.
        compositeDisposable.disposeIfNeeded()
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * With hideSignUp true the link to the sign-up form is hidden too, so that form cannot be
     * reached again on this screen.
     */
    override fun showLogin(hideSignUp: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            layout_sign_up.gone()
            layout_login.visible()
            if (hideSignUp) show_sign_up.gone()
        }
    }

    override fun showMessage(message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            hideLoading()
            auth_coordinator.snackbar(message)
        }
    }

    /**
     * Sign-up found the email taken: the login form takes over with that email filled in.
     */
    override fun showAccountExists() {
        GlobalScope.launch(Dispatchers.Main) {
            // Copied before switching forms, so the email typed for sign-up appears in the login
            // field.
            login_email.setText(sign_up_email.text)
            showLogin()
            // showMessage also hides the spinner left up by the sign-up click.
            showMessage(getString(R.string.auth_account_exists))
        }
    }

    override fun close() {
        finish()
        // 0 gives the screen underneath no enter animation while this one slides out to the right.
        overridePendingTransition(0, android.R.anim.slide_out_right)
    }

    override fun launchHome() {
        launchActivity(HomeActivity::class.java)
        // Finishing removes this screen from the back stack, so Back does not return to sign-in.
        finish()
    }

    override fun launchSearch() {
        launchActivity(EventSearchActivity::class.java)
        finish()
    }

    override fun launchMyAccount() {
        GlobalScope.launch(Dispatchers.Main) {
            val destination: Intent? = intent.getParcelableExtra(EXTRA_DESTINATION)
            startActivity(destination ?: Intent(this@AuthenticationActivity, MyAccountActivity::class.java))
            // Finished after starting the destination, so Back from there skips this screen.
            finish()
        }
    }

    override fun showError(message: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            hideLoading()
            // A null message only hides the spinner, with no snackbar.
            message?.let { auth_coordinator.snackbar(it) }
        }
    }

    override fun showLoading() {
        GlobalScope.launch(Dispatchers.Main) { progress_container.visible() }
    }

    override fun hideLoading() {
        GlobalScope.launch(Dispatchers.Main) { progress_container.gone() }
    }

    companion object {
        const val EXTRA_DESTINATION = "extra:destination"
    }
}
