/*
 * Shows a password reset form that checks an email field as the user types and passes the entered
 * value to the presenter on submit. onCreate injects the activity, exits early for signed-in
 * users, and then wires Rx streams. Typed text is debounced and matched against the email pattern
 * to enable the submit button, and debounced submit clicks show the spinner and call the
 * presenter. The presenter answers through the View methods, which either navigate away or show
 * one shared dialog whose OK button hides the spinner and closes the screen.
 */
package com.ixroro.ui.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.launchIfActivityValid
import com.ixroro.extensions.visible
import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.base.BaseActivity
import com.ixroro.ui.home.HomeActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * None of the Rx subscribe calls below keep their returned Disposable, and this annotation
 * silences the lint check for that.
 */
@SuppressLint("CheckResult")
class ResetPasswordActivity : BaseActivity(), ResetPasswordContract.View {
    override val analyticsScreen: Screens = Screens.ResetPassword

    @Inject lateinit var presenter: ResetPasswordPresenter

    /**
     * Null when the launching intent carries no EXTRA_EMAIL, in which case the field starts empty.
     */
    private val initEmail: String? by lazy { intent.getStringExtra(EXTRA_EMAIL) }

    /**
     * skipInitialValue keeps the empty starting text from being validated. LATEST keeps only the
     * newest text if the consumer falls behind.
     */
    private val emailFlowable: Flowable<CharSequence> by lazy {
        findViewById<TextInputEditText>(R.id.email).textChanges().skipInitialValue().toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * One dialog is reused for both errors and the success notice, so dismissing it always ends
     * this screen.
     */
    private val alertDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
                .setPositiveButton(R.string.dialog_positive_button) { dialog, which ->
                    hideLoading()
                    dialog.dismiss()
                    close()
                }
                .create()
    }

    private val component: ResetPasswordComponent by lazy {
        DaggerResetPasswordComponent.builder()
                .resetPasswordModule(ResetPasswordModule(this))
                .appComponent(App.component())
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs first so the presenter is set before any click handler below can call it.
        component.inject(this)

        // Signed-in users leave before the layout is inflated, so none of the view wiring runs for
        // them.
        if (authManager.isAuthenticated()) {
            finish()
            return
        }

        setContentView(R.layout.activity_reset_password)

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@ResetPasswordActivity, R.color.black)
        }

        findViewById<TextView>(R.id.support_link).clicks()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openWebView(getString(R.string.url_support), "Support")
                }

        // Clearing the error on each edit hides a stale message. The debounced validator in
        // setUpSubmit may set it again 200 ms later.
        findViewById<TextInputEditText>(R.id.email).afterTextChangeEvents().subscribe {
            if (findViewById<TextInputLayout>(R.id.email_container).isErrorEnabled) findViewById<TextInputLayout>(R.id.email_container).error = null
        }

        setUpSubmit()

        // This runs after setUpSubmit has subscribed, so a prefilled address is validated and can
        // enable submit straight away.
        if (initEmail.isNotNullOrBlank()) findViewById<TextInputEditText>(R.id.email).setText(initEmail)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun close() {
        finish()
        // Replaces the default exit animation with a slide to the right and no enter animation.
        overridePendingTransition(0, android.R.anim.slide_out_right)
    }

    /**
     * A null message shows nothing.
     */
    override fun showError(message: String?) {
        launchIfActivityValid(Dispatchers.Main) {
            message?.let {
                alertDialog.setMessage(it)
                alertDialog.show()
            }
        }
    }

    /**
     * The dialog text is fixed, and its OK button closes the screen.
     */
    override fun showMessage(message: String) {
        launchIfActivityValid(Dispatchers.Main) {
            alertDialog.setMessage("Password reset email sent. If you don't see the email, " +
                    "try searching for \"Sched\" or check your spam folder.")
            alertDialog.show()
        }
    }

    override fun launchSearch() {
        onBackPressed()
    }

    /**
     * finish keeps this screen off the back stack once the user moves on.
     */
    override fun launchMyAccount() {
        launchActivity(MyAccountActivity::class.java)
        finish()
    }

    override fun launchHome() {
        launchActivity(HomeActivity::class.java)
        finish()
    }

    /**
     * The view change is posted to the main dispatcher, so it is safe to call from a presenter
     * thread.
     */
    override fun showLoading() {
        GlobalScope.launch(Dispatchers.Main) { findViewById<FrameLayout>(R.id.progress_container).visible() }
    }

    override fun hideLoading() {
        GlobalScope.launch(Dispatchers.Main) { findViewById<FrameLayout>(R.id.progress_container).gone() }
    }

    private val enteredEmail get() = findViewById<TextInputEditText>(R.id.email).text?.trim().toString()

    /**
     * Blank input marks the field with an error instead of calling the presenter.
     */
    private fun forgotPassword() {
        if (enteredEmail.isNotNullOrBlank()) {
            // Input containing "@" goes as the email argument, anything else as the first argument
            if (enteredEmail.contains("@")) {
                presenter.forgotPassword(email = enteredEmail)
            } else {
                presenter.forgotPassword(enteredEmail)
            }
        } else {
            findViewById<TextInputLayout>(R.id.email_container).error = getString(R.string.auth_email_error)
        }
    }

    private fun setUpSubmit() {
        emailFlowable
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requestedEmail ->
                    val isValid = Patterns.EMAIL_ADDRESS.matcher(requestedEmail).matches()
                    val bgColor = if (!isValid) {
                        findViewById<TextInputLayout>(R.id.email_container).error = getString(R.string.auth_email_error)
                        R.color.gray
                    } else {
                        findViewById<TextInputLayout>(R.id.email_container).error = null
                        R.color.cta_color
                    }
                    findViewById<TextView>(R.id.submit).setBackgroundColor(ContextCompat.getColor(this, bgColor))
                    findViewById<TextView>(R.id.submit).isClickable = isValid
                    findViewById<TextView>(R.id.submit).isEnabled = isValid
                }

        // Taps are debounced by 300 ms, so a quick burst of taps sends a single request 300 ms
        // after the last tap.
        findViewById<TextView>(R.id.submit).clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showLoading()
                    forgotPassword()
                }
    }

    /**
     * WebViewActivity reads the page address and title from these two extra keys.
     */
    private fun openWebView(urlString: String, title: String) {
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("extra:url", urlString)
            putExtra("extra:title", title)
        }.also {
            launchActivity(WebViewActivity::class.java, intent = it)
        }
    }

    companion object {
        /**
         * Intent key under which a caller may pass an address to prefill the email field.
         */
        const val EXTRA_EMAIL = "extra:email"
    }

}
