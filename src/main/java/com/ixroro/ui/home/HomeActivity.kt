/*
 * Shows the event home screen, built from an event Config that the injected HomePresenter
 * supplies. onCreate injects the Dagger component and then calls loadData. loadData either fills
 * the views through setUpViews or hands a missing config to the presenter. The presenter drives
 * the loading and error state through the View methods, which always switch to the main
 * dispatcher. Each optional menu row (venue map, sessions map, Twitter, custom page) is shown only
 * when its config flags or values are present, and tapping a row launches the matching activity
 * with intent extras.
 */
package com.ixroro.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.ixroro.App
import com.ixroro.BuildConfig
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.extensions.fromHtml
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.launchIfActivityValid
import com.ixroro.extensions.visible
import com.ixroro.model.Config
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.event.search.EventSearchActivity
import com.ixroro.ui.map.GoogleMapActivity
import com.ixroro.ui.map.VenueMapActivity
import com.ixroro.ui.navigation.NavItems
import com.ixroro.ui.twitter.TwitterActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.coroutines.Dispatchers
import unnamed.asyncAwait
import unnamed.launchAsync
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@SuppressLint("CheckResult")
class HomeActivity : BaseNavActivity(), HomeContract.View {

    override val analyticsScreen: Screens = Screens.Home

    @Inject lateinit var presenter: HomePresenter

    /**
     * Built once on first use and then reused for every error. Its button calls hideLoading before
     * dismissing, so closing an error also clears the spinner and the pull-to-refresh indicator.
     */
    private val errorDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
                .setPositiveButton(R.string.dialog_positive_button, { dialog, _ ->
                    hideLoading()
                    dialog.dismiss()
                })
                .create()
    }

    /**
     * Lazy, so the component is built only when onCreate calls inject. The presenter must not be
     * used before that point.
     */
    private val component: HomeComponent by lazy {
        DaggerHomeComponent.builder()
                .homeModule(HomeModule(this))
                .appComponent(App.component())
                .build()
    }

    override val navItem: NavItems = NavItems.HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Injection must come before loadData, because loadData reads the lateinit presenter.
        component.inject(this)
        // Always false in this build, so the event search navigation icon is not shown
        if (BuildConfig.FLAVOR != "single") {
            toolbar.setNavigationIcon(R.drawable.ic_sched)
            toolbar.setNavigationOnClickListener { launchActivity(EventSearchActivity::class.java) }
        }
        loadData()
    }

    /**
     * Swallows every touch while a refresh is in progress, so the screen stays locked until
     * hideLoading sets isRefreshing back to false.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return if (swipe_refresh.isRefreshing) true else super.dispatchTouchEvent(event)
    }

    /**
     * With clearStack, CLEAR_TASK plus NEW_TASK empties the current task, so the search screen
     * becomes its root. In both cases this activity finishes.
     */
    override fun openEventSearch(clearStack: Boolean) {
        val intent = Intent(this, EventSearchActivity::class.java).apply {
            if (clearStack) {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        launchActivity(EventSearchActivity::class.java, null, intent)
        finish()
    }

    /**
     * Awaits the presenter's config in the async helper. Because apply returns its non-null
     * receiver, the run branch executes only when the config is null, and in that case the
     * presenter decides what happens next.
     */
    override fun loadData() {
        launchAsync {
            val eventConfig: Config? = asyncAwait { presenter.getEventConfig() }
            eventConfig?.apply {
                setUpViews(eventConfig)
            } ?: run {
                presenter.handleEmptyConfig()
            }
        }
    }

    override fun launchMyAccount() {
        TODO("not implemented")
    }

    override fun launchHome() {
        TODO("not implemented")
    }

    override fun launchSearch() {
        TODO("not implemented")
    }

    /**
     * A null message shows nothing. The same dialog instance only has its text replaced.
     */
    override fun showError(message: String?) {
        launchIfActivityValid(Dispatchers.Main) {
            message?.apply {
                errorDialog.setMessage(this)
                errorDialog.show()
            }
        }
    }

    override fun showLoading() {
        launchIfActivityValid(Dispatchers.Main) {
            progressContainer.visible()
            swipe_refresh.isRefreshing = true
        }
    }

    override fun hideLoading() {
        launchIfActivityValid(Dispatchers.Main) {
            progressContainer.gone()
            swipe_refresh.isRefreshing = false
        }
    }

    private fun setUpViews(eventConfig: Config) {
        toolbar.title = getString(R.string.home_default_title)

        // A non-blank banner URL loads the image and hides the event name. Otherwise a plain
        // colour fills the banner area and the title shows as text.
        if (eventConfig.bannerUrl.isNotNullOrBlank()) {
            App.component().picasso().load(eventConfig.bannerUrl).into(banner)
            event_name.gone()
        } else {
            banner.background = ColorDrawable(ContextCompat.getColor(this, R.color.banner_background))
            event_name.visible()
            event_name.text = eventConfig.title
        }

        // Parses the message as HTML. LinkMovementMethod makes any links in it tappable.
        message.text = eventConfig.message.fromHtml()
        message.movementMethod = LinkMovementMethod.getInstance()

        // Each option row reuses the same option_text view for its label and left icon. divider1
        // is only ever made visible here, once at least one row is shown.
        if (eventConfig.fileMapUrl.isNotNullOrBlank()) {
            venue_item.findViewById<TextView>(R.id.option_text).setText(R.string.home_venue_map)
            venue_item.findViewById<TextView>(R.id.option_text)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_venue_map, 0, 0, 0)
            // Debounce emits a click only after 300 ms with no further clicks. Rapid taps
            // therefore open the map once, and that launch is delayed by 300 ms.
            venue_item.clicks()
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val intent = Intent(this@HomeActivity, VenueMapActivity::class.java)
                                .apply { putExtra("extra:url", eventConfig.fileMapUrl) }
                        launchActivity(VenueMapActivity::class.java, null, intent)
                    }
            venue_item.visible()
            divider1.visible()
        } else {
            venue_item.gone()
        }

        // Unlike the venue row, this one depends only on the showGeoMap flag. It passes map type
        // SESSION_TYPE to GoogleMapActivity.
        if (eventConfig.showGeoMap) {
            session_map_item.findViewById<TextView>(R.id.option_text).setText(R.string.home_sessions_map)
            session_map_item.findViewById<TextView>(R.id.option_text)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_venue_map, 0, 0, 0)
            session_map_item.clicks()
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val intent = Intent(this@HomeActivity, GoogleMapActivity::class.java)
                                .apply { putExtra("extra:map:type", GoogleMapActivity.SESSION_TYPE) }
                        launchActivity(GoogleMapActivity::class.java, null, intent)
                    }
            session_map_item.visible()
            divider1.visible()
        } else {
            session_map_item.gone()
        }

        // The flag alone is not enough. At least one of the handle or the hashtag must be
        // non-blank, and both are passed on, blank or not.
        if (eventConfig.showTwitter &&
                (eventConfig.twitterHandle.isNotNullOrBlank() ||
                        eventConfig.twitterHashTag.isNotNullOrBlank())) {
            twitter_item.findViewById<TextView>(R.id.option_text).setText(R.string.home_twitter)
            twitter_item.findViewById<TextView>(R.id.option_text)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_twitter, 0, 0, 0)
            // A plain listener with no debounce, so fast repeated taps can each launch the
            // activity.
            twitter_item.setOnClickListener {
                val intent = Intent(this@HomeActivity, TwitterActivity::class.java).apply {
                    putExtra("extra:twitter:hash:tag", eventConfig.twitterHashTag)
                    putExtra("extra:twitter:handle", eventConfig.twitterHandle)
                }
                launchActivity(TwitterActivity::class.java, null, intent)
            }
            twitter_item.visible()
            divider1.visible()
        } else {
            twitter_item.gone()
        }

        // The row is filled and made visible only inside the presenter callback. If the page never
        // arrives, the row keeps its layout default.
        if (eventConfig.showCustomPage) {
            presenter.getCustomPage { customPage ->
                custom_item.findViewById<TextView>(R.id.option_text).text = customPage.caption
                custom_item.findViewById<TextView>(R.id.option_text)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_custom_page, 0, 0, 0)
                custom_item.setOnClickListener {
                    val intent = Intent(this@HomeActivity, CustomPageActivity::class.java)
                            .apply {
                                putExtra("extra:title", customPage.caption)
                                putExtra("extra:html", customPage.content)
                                // The banner URL extra is added only when non-blank, so
                                // CustomPageActivity sees it missing rather than empty.
                                if (eventConfig.bannerUrl.isNotNullOrBlank()) {
                                    putExtra("extra:banner:url", eventConfig.bannerUrl)
                                }
                            }
                    // Pairs the banner view with the transition name for a shared-element
                    // animation into the custom page.
                    val pair = Pair.create<View, String>(banner, getString(R.string.transition_banner))
                    launchActivity(CustomPageActivity::class.java, null,
                            intent, arrayListOf(pair))
                }
                custom_item.visible()
                divider1.visible()
            }
        } else {
            custom_item.gone()
        }

        // Rapid pull gestures collapse into a single dataRefresh call about 300 ms after the last
        // one. Because setUpViews subscribes again each time it runs, calling it repeatedly adds
        // more subscribers.
        swipe_refresh.setColorSchemeResources(R.color.colorAccent)
        swipe_refresh.refreshes()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { presenter.dataRefresh() }
    }
}
