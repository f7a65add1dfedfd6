/*
 * Shows the signed-in user's account screen: a profile card, links to other screens and web pages,
 * three switches for privacy and email preferences, and buttons to log out and refresh data.
 * onCreate only builds the layout when auth is valid and a user is stored; otherwise it resets
 * auth, opens authentication and finishes. onResume rebuilds every view from presenter.eventConfig
 * and the stored user each time. Each click and switch subscription goes into compositeDisposable,
 * which onDestroy disposes before tearing down the presenter. The presenter reports back through
 * the View methods here, such as showMessage, showError and the toggle setters.
 */
package com.ixroro.ui.account

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.ixroro.App
import com.ixroro.BuildConfig
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.analytics.Screens
import com.ixroro.data.PrefManager
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.extensions.gone
import com.ixroro.extensions.initials
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.snackbar
import com.ixroro.extensions.visible
import com.ixroro.model.Config
import com.ixroro.model.Person
import com.ixroro.ui.auth.AuthenticationActivity
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.home.HomeActivity
import com.ixroro.ui.navigation.NavItems
import com.ixroro.ui.schedule.ScheduleActivity
import com.ixroro.ui.user.profile.ProfileActivity
import com.ixroro.ui.widget.CircleOutlineProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_my_account.*
import kotlinx.android.synthetic.main.activity_my_account.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class MyAccountActivity : BaseNavActivity(), MyAccountContract.View {

    override val navItem: NavItems
        get() = NavItems.MY_ACCOUNT

    override val analyticsScreen: Screens
        get() = Screens.MyAccount

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var presenter: MyAccountPresenter

    /**
     * Built lazily on its first use, the inject call in onCreate, so App.component() must already
     * be ready by then; this activity is handed to MyAccountModule.
     */
    private val component: MyAccountComponent by lazy {
        DaggerMyAccountComponent.builder()
                .myAccountModule(MyAccountModule(this))
                .appComponent(App.component())
                .build()
    }

    /**
     * Collects the subscriptions from setupViews and the three toggle setters; it is only disposed
     * in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: prefManager and presenter are lateinit and would throw if read before
        // injection.
        component.inject(this)
        // Both checks are needed because setupViews dereferences loggedInUser with !!; when
        // finish() is called from onCreate, Android goes straight to onDestroy, so onResume and
        // setupViews never run on the failing path.
        if (authManager.isAuthenticated() && prefManager.loggedInUser != null) {
            setContentView(R.layout.activity_my_account)
        } else {
            authManager.resetAuth()
            launchAuth()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the title, user card and switches show changes made while
        // another screen was on top.
        setupViews(presenter.eventConfig)
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the presenter so no click reaches a presenter that has
        // already been torn down.
        compositeDisposable.disposeIfNeeded()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun openEventSearch(clearStack: Boolean) {
        val intent = Intent(this, EventSearchActivity::class.java)
        // With clearStack the search screen becomes the root of a fresh task, so Back cannot
        // return to this screen.
        if (clearStack) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        launchActivity(EventSearchActivity::class.java, intent = intent)
    }

    override fun launchSearch() {
    }

    override fun launchHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Home always replaces the whole task, and finish() also drops this instance.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun launchMyAccount() {}


    override fun showMessage(message: String) {
        toolbar.snackbar(message)
    }

    /**
     * A null message is ignored. Posting through Dispatchers.Main lets the presenter call this
     * from any thread.
     */
    override fun showError(message: String?) {
        message?.let {
            GlobalScope.launch(Dispatchers.Main) {
                toolbar.snackbar(it)
            }
        }
    }

    /**
     * The switch shows the inverse of person.private, so a private profile appears unchecked.
     * isChecked is set before the listener is attached, and skipInitialValue drops the state
     * emitted on subscribe, so the programmatic value is never sent back to the presenter. With
     * the 300 ms debounce, flipping on, off and on within 200 ms sends only one call, with true.
     */
    override fun setPrivateToggle(person: Person, skipListener: Boolean) {
        if (skipListener) {
            public_profile.option_switch.checkedChanges().subscribe {
            }
        }
        public_profile.option_switch.isChecked = !person.private

        public_profile.option_switch.checkedChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    showLoading()
                    SchedLogger.d("Profile button check changed $it")
                    presenter.toggleProfilePrivacy(prefManager.loggedInUser!!, !it)
                }
                .addTo(compositeDisposable)
    }

    /**
     * Same pattern as the privacy switch, but the switch maps directly to
     * optIns.emailNotifications with no inversion; each debounced change goes to
     * toggleEmailReminder.
     */
    override fun setEmailReminderToggle(person: Person, skipListener: Boolean) {
        if (skipListener) {
            email_reminders.option_switch.checkedChanges().subscribe {
            }
        }
        email_reminders.option_switch.isChecked = person.optIns.emailNotifications
        email_reminders.option_switch.checkedChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    showLoading()
                    SchedLogger.d("Email reminder button check changed $it")
                    presenter.toggleEmailReminder(prefManager.loggedInUser!!, it)
                }
                .addTo(compositeDisposable)
    }

    /**
     * Mirrors the reminder switch, using optIns.individualEmails and toggleEmailAnnouncements.
     */
    override fun setEmailAnnouncementToggle(person: Person, skipListener: Boolean) {
        if (skipListener) {
            email_announcements.option_switch.checkedChanges().subscribe {
            }
        }
        email_announcements.option_switch.isChecked = person.optIns.individualEmails
        email_announcements.option_switch.checkedChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    showLoading()
                    SchedLogger.d("Email announcements button check changed $it")
                    presenter.toggleEmailAnnouncements(prefManager.loggedInUser!!, it)
                }
                .addTo(compositeDisposable)
    }

    private fun setupViews(eventConfig: Config) {
        toolbar.title = eventConfig.title


        val avatar = user_item.avatar
        // Clips the avatar view to a circle, for both a loaded picture and the gray initials
        // background.
        avatar.outlineProvider = CircleOutlineProvider()
        avatar.clipToOutline = true
        // Safe to dereference only because onCreate refuses to show this screen without a stored
        // user; if the user is cleared before a later resume, this throws.
        val user = prefManager.loggedInUser!!
        val hasPicture = user.avatarUrl.isNotNullOrBlank()
        // With a picture, Picasso loads it and the initials are hidden. Without one, the initials
        // come from the username, any old image is cleared and a gray background is shown.
        if (hasPicture) {
            user_item.initials.gone()
            App.component().picasso()
                    .load(user.avatarUrl)
                    .into(user_item.avatar)
        } else {
            user_item.initials.visible()
            user_item.initials.text = user.username.initials
            user_item.avatar.setImageDrawable(null)
            avatar.setBackgroundColor(ContextCompat.getColor(avatar.context, R.color.light_gray))
        }
        user_item.option_arrow.gone()
        user_item.background = null
        //Set title and caption
        user_item.details.visible()
        // A blank display name falls back to the username.
        user_item.name.text = if (user.name.isNotBlank()) user.name else user.username
        // With position Designer and company Studio the caption reads "Designer, Studio". If
        // neither is set, the caption is hidden. If only one is set, the else branch shows that
        // one.
        if (user.position.isNotNullOrBlank() && user.company.isNotNullOrBlank()) {
            user_item.details.text = String.format("%s, %s", user.position, user.company)
        } else if (!user.position.isNotNullOrBlank() && !user.company.isNotNullOrBlank()) {
            user_item.details.gone()
        } else {
            user_item.details.text = if (user.company.isBlank()) user.position else user.company
        }

        view_sched.title.setText(R.string.item_view_my_sched)
        view_sched.caption.gone()
        // Each tap burst fires once, 300 ms after the last tap. debounce without a scheduler emits
        // on RxJava's computation scheduler, so observeOn moves the navigation back to the main
        // thread.
        view_sched.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openMySchedPage()
                }
                .addTo(compositeDisposable)

        edit_profile.title.setText(R.string.item_edit_profile)
        edit_profile.caption.gone()
        edit_profile.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openEditProfileView(user)
                }
                .addTo(compositeDisposable)


        public_profile.title.setText(R.string.header_profile_privacy)
        public_profile.caption.setText(R.string.caption_profile_privacy)
        // Tapping anywhere on the row flips the switch, and that change then flows through the
        // checkedChanges chain set up in setPrivateToggle to the presenter.
        public_profile.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    public_profile.option_switch.toggle()
                }
                .addTo(compositeDisposable)
        setPrivateToggle(user)

        email_reminders.title.setText(R.string.header_email_reminders)
        email_reminders.caption.setText(R.string.caption_email_reminders)
        // Row taps toggle the switch, which reaches the presenter through setEmailReminderToggle's
        // subscription.
        email_reminders.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    email_reminders.option_switch.toggle()
                }
                .addTo(compositeDisposable)
        setEmailReminderToggle(user)

        email_announcements.title.setText(R.string.header_email_announcements)
        email_announcements.caption.setText(R.string.caption_email_announcements)
        // Row taps toggle the switch, which reaches the presenter through
        // setEmailAnnouncementToggle's subscription.
        email_announcements.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    email_announcements.option_switch.toggle()
                }
                .addTo(compositeDisposable)
        setEmailAnnouncementToggle(user)


        support.title.setText(R.string.item_support)
        support.caption.gone()
        support.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The support page URL and title come from string resources and open in the
                    // in-app web view.
                    openWebView(
                            getString(R.string.url_support),
                            getString(R.string.account_title_support)
                    )
                }
                .addTo(compositeDisposable)

        about.title.setText(R.string.item_about)
        about.caption.gone()
        about.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openWebView(
                            getString(R.string.account_url_about),
                            getString(R.string.account_title_about)
                    )
                }
                .addTo(compositeDisposable)

        log_out.title.setText(R.string.item_log_out)
        log_out.caption.gone()
        log_out.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Loading is shown before the request, and the current event config is passed
                    // to the presenter's logOut.
                    showLoading()
                    presenter.logOut(eventConfig)
                }
                .addTo(compositeDisposable)

        refresh_data.title.setText(R.string.item_data_refresh)
        refresh_data.caption.gone()
        refresh_data.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Loading is shown first; the presenter reloads the data and reports the
                    // outcome through the View callbacks.
                    showLoading()
                    presenter.refreshData()
                }
                .addTo(compositeDisposable)

        // Builds of the "single" flavor hide the change-events row entirely; every other flavor
        // opens event search.
        if (BuildConfig.FLAVOR != "single") {
            change_events.title.setText(R.string.item_change_events)
            change_events.caption.gone()
            change_events.clicks()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        openEventSearch()
                    }
                    .addTo(compositeDisposable)
        } else {
            //Hide change events
            change_events.gone()
        }
        // The version label is rewritten on every setup along with the rest of the screen.
        version.text = BuildConfig.VERSION_NAME
    }

    private fun openMySchedPage() {
        val intent = Intent(this, ScheduleActivity::class.java)
        // Page index 1 is passed as extra_page on an intent whose component is ScheduleActivity.
        intent.putExtra("extra_page", 1)
        launchActivity(ScheduleActivity::class.java, intent = intent)
    }

    private fun openEditProfileView(user: Person) {
        val intent = Intent(this, ProfileActivity::class.java)
        // The whole Person object travels as an extra, which putExtra only accepts for Parcelable
        // or Serializable types.
        intent.putExtra("extra:logged:in:user", user)
        startActivity(intent)
    }

    private fun openWebView(urlString: String, title: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extra:url", urlString)
        intent.putExtra("extra:title", title)
        launchActivity(WebViewActivity::class.java, intent = intent)
    }

    private fun launchAuth() {
        // The schedule intent is nested inside the authentication intent under extra:destination.
        val destinationIntent = Intent(applicationContext, ScheduleActivity::class.java)
        val intent = Intent(this, AuthenticationActivity::class.java)
        intent.putExtra("extra:destination", destinationIntent)
        launchActivity(
                AuthenticationActivity::class.java,
                intent = intent
        )
        // Authentication slides in from the left, and 0 means this screen plays no exit animation.
        overridePendingTransition(android.R.anim.slide_in_left, 0)
    }
}
