/*
 * Shows the conference schedule in a two-tab pager: tab 0 is the full schedule and any later tab
 * is the personal one. Data comes from SchedulePresenter, which pushes finished models back
 * through updateTab into SchedulePagerAdapter. Schedules are fetched on every resume and again
 * whenever the SESSIONS or MY_SESSIONS preference changes. Typing in the search box filters the
 * current tab's model by session name. Click and search subscriptions share one
 * CompositeDisposable, and onDestroy clears it along with the preference listener and the
 * presenter.
 */
package com.ixroro.ui.schedule

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.metrics.AddTrace
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.ixroro.App
import com.ixroro.R
import com.ixroro.analytics.Screens
import com.ixroro.data.PrefManager
import com.ixroro.extensions.addTo
import com.ixroro.extensions.disposeIfNeeded
import com.ixroro.extensions.gone
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.model.SessionResult
import com.ixroro.ui.base.BaseNavActivity
import com.ixroro.ui.filter.FilterActivity
import com.ixroro.ui.navigation.NavItems
import com.ixroro.ui.schedule.SchedulePagerAdapter.ScheduleTab
import com.ixroro.ui.session.SessionActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_schedule.*
import unnamed.asyncAwait
import unnamed.launchAsync
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ScheduleActivity : BaseNavActivity(), ScheduleContract.View {

  companion object {

    const val PAGE_EXTRA = "extra_page"
  }

  override val navItem = NavItems.SCHEDULE

  override val analyticsScreen: Screens = Screens.Schedule

  @Inject lateinit var prefManager: PrefManager

  @Inject lateinit var presenter: SchedulePresenter

  private val pagerAdapter = SchedulePagerAdapter(this)

  /**
   * Read once from the launching intent and defaults to 0; the auth redirect in initLists passes 1
   * so the activity reopens on the personal tab.
   */
  private val startPage by lazy {

    intent.getIntExtra(PAGE_EXTRA, 0)
  }

  private val compositeDisposable = CompositeDisposable()

  private val component by lazy {

    DaggerScheduleComponent.builder().scheduleModule(ScheduleModule(this)).appComponent(App.component()).build()
  }

  /**
   * Lazy keeps a single listener instance, so the object unregistered in onDestroy is the same one
   * registered in onCreate.
   */
  private val sharedPreferenceChangeListener by lazy {

    object : SharedPreferences.OnSharedPreferenceChangeListener {

      override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

        if (key == PrefManager.Keys.SESSIONS.name) {

          presenter.fetchSchedule()

        } else if (key == PrefManager.Keys.MY_SESSIONS.name) {

          presenter.fetchPersonalSchedule()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_schedule)

    component.inject(this)

    toolbar.gone()

    icon_filter.clicks().subscribe {

      openFilter()

    }.addTo(compositeDisposable)

    icon_jump_to_now.clicks().subscribe {

      // Pager index 0 maps to the full schedule; every other index is treated as the personal
      // schedule.
      val tab = if (pager.currentItem == 0) ScheduleTab.Schedule else ScheduleTab.MySched
      val itemToJumpTo = presenter.getMostRecentItem(tab)

      // A null result means there is no item to jump to, so the click does nothing.
      if (itemToJumpTo != null) pagerAdapter.jumpToNow(tab, itemToJumpTo)

    }.addTo(compositeDisposable)

    search_input.hint = getString(R.string.schedule_search_hint)
    search_input.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_search), null, null, null)

    // Registering the preference listener before initLists and initSearch means a preference
    // change can trigger a fetch before the pager has its adapter.
    launchAsync {

      showLoading()

      prefManager.prefs.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)

      initLists()

      initSearch()

      asyncAwait {

        // Get Event Config

        presenter.getEventConfig()
      }
    }
  }

  override fun onResume() {

    super.onResume()

    toolbar.gone()

    // Runs on every return to the screen, so changes made in FilterActivity or SessionActivity are
    // picked up by a fresh fetch.
    getSchedule()
  }

  override fun onDestroy() {

    prefManager.prefs.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)

    // Ends the click and search subscriptions created in onCreate.
    compositeDisposable.disposeIfNeeded()

    presenter.onDestroy()

    super.onDestroy()
  }

  override fun updateTab(scheduleTab: ScheduleTab, model: ScheduleModel?) {

    pagerAdapter.updateAdapter(scheduleTab, model)
  }

  override fun handleSessionClick(result: SessionResult) {

    with(Intent(this, SessionActivity::class.java)) {

      this.putExtra("extra:session:result", result)

      startActivity(this)
    }
  }

  private fun openFilter() {

    startActivity(Intent(this, FilterActivity::class.java))
  }

  private fun initLists() {

    pager.adapter = pagerAdapter
    // Passing false switches to startPage without a scroll animation, before the tabs are bound to
    // the pager.
    pager.setCurrentItem(startPage, false)
    tabs.setupWithViewPager(pager)

    tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

      override fun onTabReselected(tab: TabLayout.Tab) {
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
      }

      override fun onTabSelected(tab: TabLayout.Tab) {

        // Selecting any tab past the first while signed out starts auth with an Intent that
        // reopens this screen on page 1.
        if (tab.position > 0 && !authManager.isAuthenticated()) {

          val i = Intent(applicationContext, ScheduleActivity::class.java).apply {

            this.putExtra(PAGE_EXTRA, 1)
          }

          launchAuth(i)
        }
      }
    })
  }

  private fun initSearch() {

    // With a 500 ms debounce, typing "key" quickly runs one search, not three. debounce emits on a
    // background scheduler, so results are moved back to the main thread before touching views.
    search_input.afterTextChangeEvents()
      .skipInitialValue()
      .debounce(500, TimeUnit.MILLISECONDS)
      .distinctUntilChanged { event: TextViewAfterTextChangeEvent -> event.editable.toString() }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {

        performScheduleSearch(it)

      }.addTo(compositeDisposable)
  }

  @AddTrace(name = "performScheduleSearch")
  private fun performScheduleSearch(event: TextViewAfterTextChangeEvent) {

    // Any saved session filter is cleared before every search.
    prefManager.sessionFilter = null

    val tab = ScheduleTab.fromIndex(pager.currentItem)

    val model = when(tab) {

      ScheduleTab.Schedule -> presenter.getFullScheduleModel(false)
      ScheduleTab.MySched -> presenter.getMyScheduleModel(false)
    }

    val query = event.editable.toString().trim()

    if (query.isBlank()) {

      updateTab(tab, model)

    } else {

      // The loop below clears and refills each section's list, so it works on the deep copy rather
      // than on the presenter's model.
      val scheduleModel = model.deepCopy()

      scheduleModel.apply {

        sections.forEach {

          val filterResults = if (query.isNotNullOrBlank()) {

            // The match is case-insensitive and substring-based, so the query "key" keeps a
            // session named "Keynote".
            it.scheduleItems.filter { it.session.name.contains(query, true) }

          } else {

            it.scheduleItems
          }

          // filter has already built a new list, so clearing the original keeps the results.
          // Sections with no matches stay in place but empty.
          it.scheduleItems.clear()
          it.scheduleItems.addAll(filterResults)
        }
      }

      updateTab(tab, scheduleModel)
    }
  }

  private fun getSchedule() {

    presenter.fetchSchedule()

    // The personal schedule is requested only for signed-in users.
    if (authManager.isAuthenticated()) presenter.fetchPersonalSchedule()
  }
}
