/*
 * Runs the event search screen: text typed into the search bar becomes a stream of queries to the
 * injected presenter, and the results are wrapped as list rows and shown in a RecyclerView. The
 * presenter calls back through the view contract methods to toggle the loading overlay, show
 * snackbar errors and go home. Tapping an event either asks the presenter to import it directly or
 * opens the login screen, depending on the event's privacy flags. Injection must happen before
 * bindViews, and the search subscription is held in one CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.ixroro.ui.event.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.ixroro.App
import com.ixroro.BuildConfig
import com.ixroro.R
import com.ixroro.SchedLogger
import com.ixroro.analytics.Screens
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.extensions.gone
import com.ixroro.extensions.snackbar
import com.ixroro.extensions.visible
import com.ixroro.model.AppList
import com.ixroro.model.EventSearchItem
import com.ixroro.network.HostSelectionInterceptor
import com.ixroro.ui.base.BaseActivity
import com.ixroro.ui.event.login.EventLoginActivity
import com.ixroro.ui.home.HomeActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventSearchActivity : BaseActivity(), EventSearchContract.View {

    @Inject lateinit var presenter: EventSearchPresenter
    @Inject lateinit var hostSelectionInterceptor: HostSelectionInterceptor

    /**
     * Built on first use, which is the inject call in onCreate, so App.component() must be ready
     * by then.
     */
    private val component: EventSearchComponent by lazy {
        DaggerEventSearchComponent.builder()
            .eventSearchModule(EventSearchModule(this))
            .appComponent(App.component())
            .build()
    }

    override val analyticsScreen: Screens = Screens.EventSearch

    /**
     * Holds the search-bar subscription so that onDestroy can stop it.
     */
    private val compositeDisposable = CompositeDisposable()

    internal val eventAdapter: GroupAdapter<ViewHolder> by lazy { GroupAdapter<ViewHolder>() }
    internal val whiteLabelEventAdapter: GroupAdapter<ViewHolder> by lazy { GroupAdapter<ViewHolder>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_search)
        // Injection has to come before bindViews, because the search stream calls
        // presenter.getEvents and builds rows with hostSelectionInterceptor.
        component.inject(this)
        bindViews()
    }

    override fun onDestroy() {
        compositeDisposable.disposeIfNeeded()
        super.onDestroy()
    }

    /**
     * A null result leaves the current rows untouched, while an empty collection clears the list.
     */
    override fun updateAdapter(results: Collection<EventSearchResultItem>?) {
        if (results != null) {
            eventAdapter.clear()
            eventAdapter.addAll(results)
        }
    }

    override fun launchHome() {
        // Posted to the main dispatcher so the presenter may call this from any thread.
        GlobalScope.launch(Dispatchers.Main) {
            launchActivity(HomeActivity::class.java)
        }
    }

    override fun showLoading() {
        GlobalScope.launch(Dispatchers.Main) {
            val loading = findViewById<FrameLayout>(R.id.progress_container)
            loading.visible()
        }
    }

    override fun hideLoading() {
        GlobalScope.launch(Dispatchers.Main) {
            val loading = findViewById<FrameLayout>(R.id.progress_container)
            loading.gone()
        }
    }

    /**
     * Open events, needing neither passwall nor login, are imported in place through the
     * presenter. Any other event opens the login screen with the item under the SEARCH_ITEM_EXTRA
     * extra, and this screen stays on the back stack because finishAfterLaunch is false.
     */
    override fun eventClicked(result: EventSearchItem) {
        if (!result.privacy.requiresPasswall && !result.privacy.requiresLogin) {
            presenter.initialEventImport(url = result.baseUrl.toString())
        } else {
            val nextIntent = Intent(this@EventSearchActivity, EventLoginActivity::class.java)
            nextIntent.putExtra(EventLoginActivity.SEARCH_ITEM_EXTRA, result)
            launchActivity(EventLoginActivity::class.java, finishAfterLaunch = false, intent = nextIntent)
        }
    }

    /**
     * Same rule as the overload above, for app-list entries, whose baseUrl is already a string and
     * which travel under APP_LIST_EXTRA.
     */
    override fun eventClicked(result: AppList.Event) {
        if (!result.privacy.requiresPasswall && !result.privacy.requiresLogin) {
            presenter.initialEventImport(url = result.baseUrl)
        } else {
            val nextIntent = Intent(this@EventSearchActivity, EventLoginActivity::class.java)
            nextIntent.putExtra(EventLoginActivity.APP_LIST_EXTRA, result)
            launchActivity(EventLoginActivity::class.java, finishAfterLaunch = false, intent = nextIntent)
        }
    }

    override fun showError(message: String?) {
        // A null message shows nothing.
        if (message != null) {
            GlobalScope.launch(Dispatchers.Main) {
                val anchor = findViewById<View>(R.id.searchbar)
                anchor.snackbar(message)
            }
        }
    }

    private fun bindViews() {
        initList()
        if (BuildConfig.FLAVOR == "multi") {
            whiteLabelEventAdapter.clear()
            whiteLabelEventAdapter.addAll(getCurrentWhiteLabelEvents())
        } else {
            val searchBarContainer = findViewById<View>(R.id.searchbar)!!
            val searchInput = searchBarContainer.findViewById<EditText>(R.id.search_input)
            searchInput.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_search),
                null, null, null
            )

            // Each accepted query replaces the previous request through switchMap, so only the
            // latest search's results reach the adapter. A failed request yields one empty list
            // instead of an error, which clears the rows and keeps the outer stream alive for
            // later typing.
            setUpSearchBar()
                .switchMap { search ->
                    presenter.getEvents(search.editable!!.trim().toString())
                        .onErrorResumeNext { _: Throwable ->
                            Observable.create<Collection<EventSearchItem>> { emitter -> emitter.onNext(listOf<EventSearchItem>()) }
                        }
                }
                .map { it.map { event -> EventSearchResultItem(event, this, hostSelectionInterceptor) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Rows are replaced before the overlay that the filter showed is hidden.
                    updateAdapter(it)
                    hideLoading()
                }, {
                    // An error that reaches this point ends the subscription, so later typing
                    // starts no new searches; the overlay is still hidden.
                    SchedLogger.e(it, "Unable to handle Text Changes")
                    hideLoading()
                })
                .addTo(compositeDisposable)
        }
    }

    /**
     * Emits text-change events only for queries worth sending: text longer than three characters
     * after trimming, or any non-null text when isWhiteLabel is true. For example, "conf" (4
     * characters) passes and shows the spinner. "abc  " trims to 3, so it is dropped, the spinner
     * is hidden, the rows are cleared and the search-rules header comes back. Passing events are
     * debounced, so a burst of keystrokes within 300 ms yields only the last one, and consecutive
     * events with the same trimmed text are dropped.
     */
    private fun setUpSearchBar(isWhiteLabel: Boolean = false): Observable<TextViewAfterTextChangeEvent> {
        return findViewById<View>(R.id.searchbar)!!.findViewById<EditText>(R.id.search_input)
            .afterTextChangeEvents()
            .filter { editable ->
                if (editable.editable != null && (isWhiteLabel || editable.editable!!.trim().length > 3)) {
                    // The filter's side effects are posted to the main dispatcher because they
                    // touch views.
                    GlobalScope.launch(Dispatchers.Main) {
                        showLoading()
                        findViewById<Group>(R.id.group_event_not_found).visible()
                        findViewById<TextView>(R.id.header_search_rules).gone()
                    }
                    true
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        hideLoading()
                        if (BuildConfig.FLAVOR == "multi") {
                            whiteLabelEventAdapter.clear()
                            whiteLabelEventAdapter.addAll(getCurrentWhiteLabelEvents())
                            findViewById<Group>(R.id.group_event_not_found).visible()
                            findViewById<TextView>(R.id.header_search_rules).gone()
                        } else {
                            eventAdapter.clear()
                            findViewById<Group>(R.id.group_event_not_found).gone()
                            findViewById<TextView>(R.id.header_search_rules).visible()
                        }
                    }
                    false
                }
            }
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { event: TextViewAfterTextChangeEvent -> event.editable?.trim().toString() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Wraps the presenter's current white-label events as rows that share this activity and the
     * interceptor.
     */
    internal fun getCurrentWhiteLabelEvents(): Collection<WhiteLabelSearchResultItem> {
        return presenter.getCurrentWhiteLabelEvents().map {
            WhiteLabelSearchResultItem(it, this, hostSelectionInterceptor)
        }
    }

    /**
     * Both branches give event_list a vertical layout manager and a divider that matches its
     * orientation; they differ only in which adapter is attached.
     */
    private fun initList() {
        val ctx = this@EventSearchActivity
        val layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        if (BuildConfig.FLAVOR == "multi") {
            findViewById<RecyclerView>(R.id.event_list).layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.event_list).adapter = whiteLabelEventAdapter
            findViewById<RecyclerView>(R.id.event_list).addItemDecoration(DividerItemDecoration(ctx, layoutManager.orientation))
        } else {
            findViewById<RecyclerView>(R.id.event_list).layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.event_list).adapter = eventAdapter
            findViewById<RecyclerView>(R.id.event_list).addItemDecoration(DividerItemDecoration(ctx, layoutManager.orientation))
        }
    }

    private fun launchActivity(
        cls: Class<*>,
        finishAfterLaunch: Boolean = true,
        intent: Intent? = null
    ) {
        // A supplied intent is used as it is, except that its flags are overwritten with
        // FLAG_ACTIVITY_CLEAR_TOP. Otherwise a plain intent for cls is built. By default this
        // screen finishes after starting the next one, which launchHome relies on.
        val nextIntent = intent ?: Intent(this, cls)
        nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(nextIntent)
        if (finishAfterLaunch) finish()
    }

    override fun launchMyAccount() {
        // Not implemented.
    }

    override fun launchSearch() {
        // Not implemented.
    }
}
