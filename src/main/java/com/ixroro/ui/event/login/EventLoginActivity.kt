/*
 * Shows an event's header and picks a sign-in form from the event's privacy settings. An
 * invite-only event gets an email and password form, a password-wall event gets a single password
 * field, and otherwise the user goes straight to home. The event data and baseUrl come from intent
 * extras: AppList.Event under APP_LIST_EXTRA for the "single" and "multi" flavors when present,
 * EventSearchItem otherwise. Rx streams over the text fields enable the submit buttons, and clicks
 * hand the input to EventLoginPresenter. The presenter answers through the View callbacks, which
 * switch to the main thread before touching views.
 */
package com.ixroro.ui.event.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixroro.App
import com.ixroro.BuildConfig
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.extensions.gone
import com.ixroro.extensions.invisible
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.snackbar
import com.ixroro.extensions.visible
import com.ixroro.model.AppList
import com.ixroro.model.EventSearchItem
import com.ixroro.ui.account.MyAccountActivity
import com.ixroro.ui.account.WebViewActivity
import com.ixroro.ui.base.BaseActivity
import com.ixroro.ui.home.HomeActivity

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_event_login.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventLoginActivity : BaseActivity(), EventLoginContract.View {

  /**
   * Intent keys that the launching screen must fill; APP_LIST_EXTRA is read when present,
   * SEARCH_ITEM_EXTRA otherwise.
   */
  companion object {
    const val SEARCH_ITEM_EXTRA = "search_item"
    const val APP_LIST_EXTRA = "app_list_item"
  }

  @Inject
  lateinit var presenter: EventLoginPresenter

  /**
   * Read when APP_LIST_EXTRA is absent; the extra must be present, because casting null to this
   * non-null type throws.
   */
  private val eventSearchItem: EventSearchItem by lazy {
    intent.getSerializableExtra(SEARCH_ITEM_EXTRA) as EventSearchItem
  }

  private val appListEvent: AppList.Event by lazy {
    intent.getSerializableExtra(APP_LIST_EXTRA) as AppList.Event
  }

  /**
   * Both named flavors take the URL from the same object; the value feeds the contact links, the
   * presenter's import and user-info calls, and the password wall.
   */
  override val baseUrl: String by lazy {
    when (BuildConfig.FLAVOR.takeIf { intent.hasExtra(APP_LIST_EXTRA) }) {
      "single" -> {
        appListEvent.baseUrl
      }
      "multi" -> {
        appListEvent.baseUrl
      }
      else -> {
        eventSearchItem.baseUrl.toString()
      }
    }
  }

  /**
   * textChanges emits the current text on subscription, and skipInitialValue drops it so only real
   * edits count; LATEST keeps just the newest text when the consumer lags. These are lazy because
   * the views exist only after setContentView.
   */
  private val emailFlowable: Flowable<CharSequence> by lazy {
    email.textChanges()
      .skipInitialValue()
      .toFlowable(BackpressureStrategy.LATEST)
  }

  private val passwordInviteOnlyFlowable: Flowable<CharSequence> by lazy {
    password_invite_only.textChanges()
      .skipInitialValue()
      .toFlowable(BackpressureStrategy.LATEST)
  }

  private val passwordPasswallFlowable: Flowable<CharSequence> by lazy {
    password_passwall.textChanges()
      .skipInitialValue()
      .toFlowable(BackpressureStrategy.LATEST)
  }

  override val analyticsScreen: Screens = Screens.EventLogin

  /**
   * The layout must be set before bindViews reads views, and injection must happen first so the
   * presenter exists when the bound listeners call it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_event_login)
    component.inject(this)
    bindViews()

    // Only builds outside "single" get the back arrow and the event-login title; "single" shows
    // the auth title with no navigation icon.
    if (BuildConfig.FLAVOR != "single") {
      toolbar.setTitle(R.string.title_event_login)
      toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black))
      toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
      toolbar.setNavigationOnClickListener {
        onBackPressed()
      }

    } else {
      toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black))
      toolbar.setTitle(R.string.title_auth)
    }
  }

  /**
   * The presenter is told first, so it can stop its work while the activity is still intact.
   */
  override fun onDestroy() {
    presenter.onDestroy()
    super.onDestroy()
  }

  /**
   * These callbacks pass the flavor-resolved baseUrl on, so the presenter never reads intent
   * extras itself.
   */
  override fun initialEventImport() {
    presenter.initialEventImport(baseUrl)
  }

  override fun getUserInfo(token: String) {
    presenter.getUserInfo(token, baseUrl)
  }

  override fun launchSearch() {
    onBackPressed()
  }

  /**
   * Finishing takes the login screen off the back stack, so Back from the next screen does not
   * return here.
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
   * Runs on Main so the presenter may call it from any thread. It hides the form and shows the
   * unauthorized message with two links. Each link is found by indexOf of a word in the string,
   * with a fixed length after it. The "contact" link opens baseUrl/contact in a web view, and the
   * "search" link goes back.
   */
  override fun showEventConfigError() {
    GlobalScope.launch(Dispatchers.Main) {
      hideLoading()

      layout_main.invisible()

      val unauthorizedText = SpannableString(getString(R.string.login_unauthorized))
      unauthorizedText.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
          openWebView("$baseUrl/contact", "Contact the organizer")
        }
      }, unauthorizedText.indexOf("contact"), unauthorizedText.indexOf("contact") + 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

      unauthorizedText.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
          onBackPressed()
        }
      }, unauthorizedText.indexOf("search"), unauthorizedText.indexOf("search") + 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

      login_error.text = unauthorizedText
      login_error.movementMethod = LinkMovementMethod.getInstance()
      login_error.highlightColor = Color.TRANSPARENT
      login_error.visible()
    }
  }

  /**
   * A null message only hides the spinner, with no snackbar.
   */
  override fun showError(message: String?) {
    GlobalScope.launch(Dispatchers.Main) {
      hideLoading()
      message?.let {
        base_coordinator.snackbar(it)
      }
    }
  }

  override fun showLoading() {
    GlobalScope.launch(Dispatchers.Main) {
      progress_container.visible()
    }
  }

  override fun hideLoading() {
    GlobalScope.launch(Dispatchers.Main) {
      progress_container.gone()
    }
  }

  /**
   * Built lazily on the first access, which is the inject call in onCreate; the module gets this
   * activity as its view.
   */
  private val component: EventLoginComponent by lazy {
    DaggerEventLoginComponent.builder()
      .eventLoginModule(EventLoginModule(this))
      .appComponent(App.component())
      .build()
  }

  /**
   * Fills the header from the flavor's event object. The image is hidden when there is no
   * thumbnail or the first thumbnail's URL is blank. The when expression yields that event's
   * privacy, which then selects the form.
   */
  private fun bindViews() {
    event?.findViewById<ImageView>(R.id.arrow)?.gone()
    val privacy = when (BuildConfig.FLAVOR.takeIf { intent.hasExtra(APP_LIST_EXTRA) }) {
      "single" -> {
        if (appListEvent.thumbnails.isNotEmpty() && appListEvent.thumbnails.first().url.isNotNullOrBlank()) {
          App.component().picasso().load(appListEvent.thumbnails.first().url).into(event!!.findViewById<ImageView>(R.id.event_image))
        } else {
          event!!.findViewById<ImageView>(R.id.event_image).gone()
        }
        event!!.findViewById<TextView>(R.id.name).text = appListEvent.title
        event!!.findViewById<TextView>(R.id.dates).text = appListEvent.dateRange
        appListEvent.privacy
      }
      "multi" -> {
        if (appListEvent.thumbnails.isNotEmpty() && appListEvent.thumbnails.first().url.isNotNullOrBlank()) {
          App.component().picasso().load(appListEvent.thumbnails.first().url).into(event!!.findViewById<ImageView>(R.id.event_image))
        } else {
          event!!.findViewById<ImageView>(R.id.event_image).gone()
        }
        event!!.findViewById<TextView>(R.id.name).text = appListEvent.title
        event!!.findViewById<TextView>(R.id.dates).text = appListEvent.dateRange
        appListEvent.privacy
      }
      else -> {
        if (eventSearchItem.thumbnails.isNotEmpty() && eventSearchItem.thumbnails.first().url.toString().isNotNullOrBlank()) {
          App.component().picasso().load(eventSearchItem.thumbnails.first().url.toString()).into(event!!.findViewById<ImageView>(R.id.event_image))
        } else {
          event!!.findViewById<ImageView>(R.id.event_image).gone()
        }
        event!!.findViewById<TextView>(R.id.name).text = eventSearchItem.title
        event!!.findViewById<TextView>(R.id.dates).text = eventSearchItem.dateRange
        eventSearchItem.privacy
      }
    }

    // A null privacy means nothing to gate. requiresLogin is tested before requiresPasswall, so an
    // event with both flags gets the invite-only form.
    if (privacy == null) {
        launchHome()
    } else if (privacy.requiresLogin){
      group_password_wall.gone()
      group_invite_only.visible()

      // Only characters 0 to 21 of the string resource are clickable, so rewording the resource
      // means updating this range.
      val subtitleInviteOnly = SpannableString(getString(R.string.subtitle_invite_only))
      subtitleInviteOnly.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
          openWebView("$baseUrl/contact", "Contact the organizer")
        }
      }, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      subtitle_invite_only.text = subtitleInviteOnly
      subtitle_invite_only.movementMethod = LinkMovementMethod.getInstance()
      subtitle_invite_only.highlightColor = Color.TRANSPARENT

      // combineLatest emits only after both fields have been edited at least once, so the button
      // keeps its layout state until then. The combiner also sets the email error as a side
      // effect. For example, email "a@b" with an empty password gives false, so the button is gray
      // and disabled.
      Flowable.combineLatest(emailFlowable, passwordInviteOnlyFlowable,
        BiFunction<CharSequence, CharSequence, Boolean> { emailText, passwordText ->
          val isEmailEntered = !emailText.isBlank()
          if (!isEmailEntered) {
            invite_only_email_container.error = getString(R.string.auth_email_error)
          } else {
            invite_only_email_container.error = null
          }
          return@BiFunction isEmailEntered && !passwordText.isBlank()
        })
        .debounce(200, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Boolean> {
          override fun accept(isReady: Boolean) {
            val colorId = if (isReady) R.color.cta_color else R.color.gray
            invite_only_login.setBackgroundColor(ContextCompat.getColor(this@EventLoginActivity, colorId))
            invite_only_login.isEnabled = isReady
          }
        })

      // Debounce turns a burst of taps into one sign-in, fired 300 ms after the last tap. Debounce
      // emits on a background scheduler by default, so observeOn must stay before the view updates
      // in showLoading.
      invite_only_login.clicks()
        .debounce(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Unit> {
          override fun accept(t: Unit) {
            showLoading()
            presenter.signIn(email.text.toString(), password_invite_only.text.toString())
          }
        })

      // Characters 16 to 35 of the resource form the reset link. Tapping it shows the spinner and
      // passes the trimmed email field text to forgotPassword.
      val resetText = SpannableString(getString(R.string.invite_only_password_reset))
      resetText.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
          showLoading()
          val email = email.text.toString().trim()
          // Input containing "@" is treated as an e-mail address, anything else as a user name
          if (email.contains("@")) {
            presenter.forgotPassword(email = email)
          } else {
            presenter.forgotPassword(email)
          }
        }
      }, 16, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      invite_only_reset_text.text = resetText
      invite_only_reset_text.movementMethod = LinkMovementMethod.getInstance()
      invite_only_reset_text.highlightColor = Color.TRANSPARENT

    } else if (privacy.requiresPasswall){
      group_invite_only.gone()
      group_password_wall.visible()

      val subtitlePasswall = SpannableString(getString(R.string.subtitle_passwall))
      subtitlePasswall.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
          openWebView("$baseUrl/contact", "Contact the organizer")
        }
      }, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      subtitle_passwall.text = subtitlePasswall
      subtitle_passwall.movementMethod = LinkMovementMethod.getInstance()
      subtitle_passwall.highlightColor = Color.TRANSPARENT

      // The password wall has one field, so no combining is needed. Whitespace-only input such as
      // "  " counts as blank and disables the button.
      passwordPasswallFlowable
        .debounce(200, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<CharSequence> {
          override fun accept(passwordText: CharSequence) {
            val isReady = !passwordText.isBlank()
            val colorId = if (isReady) R.color.cta_color else R.color.gray
            passwall_enter.setBackgroundColor(ContextCompat.getColor(this@EventLoginActivity, colorId))
            passwall_enter.isEnabled = isReady
          }
        })

      // The password is sent as typed, without trimming, together with the event's baseUrl.
      passwall_enter.clicks()
        .debounce(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Consumer<Unit> {
          override fun accept(t: Unit) {
            showLoading()
            presenter.enterPasswall(baseUrl, password_passwall.text.toString())
          }
        })
    } else {
      // Neither flag is set, so no sign-in is needed.
      launchHome()
    }
  }

  /**
   * CLEAR_TOP: if the target activity is already in the task, the activities above it are removed
   * instead of a second copy being stacked.
   */
  private fun launchActivity(cls: Class<*>) {
    val intent = Intent(this, cls)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
  }

  /**
   * The URL and title travel as the "extra:url" and "extra:title" extras on the prepared intent,
   * which is handed to launchActivity.
   */
  fun openWebView(urlString: String, title: String) {
    val intent = Intent(this, WebViewActivity::class.java)
    intent.putExtra("extra:url", urlString)
    intent.putExtra("extra:title", title)
    launchActivity(WebViewActivity::class.java, intent = intent)
  }
}
