/*
 * Builds a two-page ViewPager. Page 0 lists the full schedule and page 1 lists the user's own
 * sessions, and both are inflated from the same layout. Each page is wired to its own Groupie
 * adapter and vertical layout manager. instantiateItem stores each page's list view and
 * empty-state view in fields, which updateAdapter and jumpToNow later look up by ScheduleTab.
 * Adapters and layout managers are created lazily once and reused whenever a page is re-inflated,
 * but the view fields point to the page inflated last and are null until then.
 */
package com.ixroro.ui.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.ixroro.R
import com.ixroro.extensions.gone
import com.ixroro.extensions.visible
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder

class SchedulePagerAdapter(val context: Context) : PagerAdapter() {

  /**
   * These are assigned only in instantiateItem. Before a page is inflated they stay null, so
   * updateAdapter still fills the adapter while its safe calls skip the visibility toggling.
   */
  private var scheduleRecyclerView: RecyclerView? = null
  private var mySchedRecyclerView: RecyclerView? = null
  private var scheduleEmptyView: ConstraintLayout? = null
  private var mySchedEmptyView: ConstraintLayout? = null

  /**
   * This adapter lives as long as the pager adapter, so items added before the page exists show up
   * once instantiateItem attaches it.
   */
  private val scheduleAdapter: GroupAdapter<ViewHolder> by lazy { GroupAdapter<ViewHolder>() }
  private val mySchedAdapter: GroupAdapter<ViewHolder> by lazy { GroupAdapter<ViewHolder>() }
  private val scheduleLayoutManager: LinearLayoutManager by lazy {
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
  }
  private val mySchedLayoutManager: LinearLayoutManager by lazy {
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
  }

  /**
   * One scroller is shared by both tabs. SNAP_TO_START places the target row at the top of the
   * list instead of merely bringing it into view.
   */
  private val smoothScroller: LinearSmoothScroller by lazy {
    object : LinearSmoothScroller(context) {
      override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val pageLayout = LayoutInflater.from(context)
      .inflate(R.layout.schedule_recycler_view, container, false) as FrameLayout

    // Any position other than 0 builds the second page, which matches the count of 2 returned by
    // getCount.
    if (position == 0) {
      scheduleRecyclerView = pageLayout.findViewById(R.id.recycler_view)
      scheduleRecyclerView!!.adapter = scheduleAdapter
      scheduleRecyclerView!!.layoutManager = scheduleLayoutManager
      scheduleEmptyView = pageLayout.findViewById(R.id.no_result_container)
      scheduleEmptyView!!.findViewById<TextView>(R.id.no_result_message)
        .setText(R.string.schedule_no_result_message)
    } else {
      mySchedRecyclerView = pageLayout.findViewById(R.id.recycler_view)
      mySchedRecyclerView!!.adapter = mySchedAdapter
      mySchedRecyclerView!!.layoutManager = mySchedLayoutManager
      mySchedEmptyView = pageLayout.findViewById(R.id.no_result_container)
      mySchedEmptyView!!.findViewById<TextView>(R.id.no_result_message)
        .setText(R.string.schedule_empty_my_sched)
    }

    // The pager expects the view to be added here. Returning the same layout makes it the key
    // object that isViewFromObject compares by equality.
    container.addView(pageLayout)
    return pageLayout
  }

  override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
    container.removeView(o as View)
  }

  override fun isViewFromObject(view: View, o: Any): Boolean {
    return view == o
  }

  override fun getCount(): Int = 2

  override fun getPageTitle(position: Int): CharSequence {
    return if (position == 0) "Schedule" else "My Sched"
  }

  /**
   * The adapter is cleared first, so each call replaces the tab's content rather than appending to
   * it.
   */
  fun updateAdapter(scheduleTab: ScheduleTab, model: ScheduleModel?) {
    val adapter = this.getAdapterForTab(scheduleTab)
    adapter.clear()

    model?.let {

      if (model.sections.isNotEmpty()) {
        getRecyclerViewForTab(scheduleTab)?.visible()
        getEmptyViewForTab(scheduleTab)?.gone()

        // Sections with no items are dropped so that no header appears alone. For example, three
        // sections where one is empty produce two Sections.
        model.sections
          .filter { it.scheduleItems.isNotEmpty() }
          .forEach {
            val section = Section(it.scheduleHeaderItem)
            section.addAll(it.scheduleItems)
            adapter.add(section)
          }
      }
    }

    // This check sits outside the let block, so it also covers a null model or one whose sections
    // were all empty, and the empty-state view is shown in either case.
    if (adapter.itemCount == 0) {
      getRecyclerViewForTab(scheduleTab)?.gone()
      getEmptyViewForTab(scheduleTab)?.visible()
    }
  }

  fun jumpToNow(scheduleTab: ScheduleTab, mostRecentItem: ScheduleItem) {
    val adapter = this.getAdapterForTab(scheduleTab)
    // The scan walks flat adapter positions, header rows included, so the index can be used
    // directly as the scroll target. Header rows cast to null and never match, and indexOfFirst
    // gives -1 when no session id matches.
    var positionToScroll = (0 until adapter.itemCount)
      .indexOfFirst { (adapter.getItem(it) as? ScheduleItem)?.session?.id == mostRecentItem.session.id }
    val layoutManager = getLayoutManagerForTab(scheduleTab)

    // clamp it, just in case
    // A negative position (item not in this adapter) scrolls to the top; a position past the end
    // scrolls to the last row. With an empty adapter the end case gives -1.
    if (positionToScroll < 0 || positionToScroll >= adapter.itemCount) {
      positionToScroll = if (positionToScroll >= adapter.itemCount)
        adapter.itemCount - 1
      else
        0
    }

    smoothScroller.targetPosition = positionToScroll

    layoutManager.startSmoothScroll(smoothScroller)
  }

  private fun getAdapterForTab(tab: ScheduleTab) =
    when (tab) {
      is ScheduleTab.Schedule -> scheduleAdapter
      is ScheduleTab.MySched -> mySchedAdapter
    }

  private fun getLayoutManagerForTab(tab: ScheduleTab): RecyclerView.LayoutManager =
    when (tab) {
      is ScheduleTab.Schedule -> scheduleLayoutManager
      is ScheduleTab.MySched -> mySchedLayoutManager
    }

  private fun getRecyclerViewForTab(tab: ScheduleTab) =
    when (tab) {
      is ScheduleTab.Schedule -> scheduleRecyclerView
      is ScheduleTab.MySched -> mySchedRecyclerView
    }

  private fun getEmptyViewForTab(tab: ScheduleTab): View? =
    when (tab) {
      is ScheduleTab.Schedule -> scheduleEmptyView
      is ScheduleTab.MySched -> mySchedEmptyView
    }

  /**
   * Identifies a page. The private lookups use an exhaustive when over its two objects to pick the
   * matching field.
   */
  sealed class ScheduleTab {
    object Schedule : ScheduleTab()
    object MySched : ScheduleTab()

    companion object {
      /**
       * Index 1 maps to MySched, and every other index, negatives included, falls back to
       * Schedule.
       */
      fun fromIndex(index: Int): ScheduleTab =
        when (index) {
          1 -> MySched
          else -> Schedule
        }
    }
  }
}
