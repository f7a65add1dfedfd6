/*
 * Loads the event config and attendees for the activity's session, then fills the type and filter
 * lists, binds the views and resets the scroll. All results are written onto the activity, and
 * later steps read the fields the first block sets.
 */
package com.ixroro.ui.session

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.ixroro.R
import com.ixroro.extensions.gone

import kotlinx.coroutines.CoroutineScope

import unnamed.asyncAwait

internal suspend fun CoroutineScope.loadEvent(activity: SessionActivity) {

    asyncAwait {
        activity.eventConfig = activity.presenter.getEventConfig()
        // Needs a non-null config; the !! throws otherwise.
        activity.eventStrings = activity.eventConfig!!.strings
        activity.attendees =
            activity.presenter.getAttendees(activity.sessionResult.id)
    }

    activity.presenter.apply {
        getSubtypes(activity.sessionResult.eventTypeSort, activity.sessionResult.eventSubtype)
    }

    val types = activity.eventConfig?.types ?: listOf()
    activity.updateTypeList(types)

    // For example, id "subject" with subjects ["A","B"] gives TypeItem(name, "A, B"); an unknown
    // id gives TypeItem("Filter", name).
    val filters = activity.eventConfig?.filters?.map {
        when (it.id) {
            "subject" -> TypeItem(it.name, activity.sessionResult.subject.joinToString(", "))
            "company" -> TypeItem(it.name, activity.sessionResult.company.joinToString(", "))
            "audience" -> TypeItem(it.name, activity.sessionResult.audience.joinToString(", "))
            "geo_area" -> TypeItem(it.name, activity.sessionResult.geoArea.joinToString(", "))
            else -> TypeItem("Filter", it.name)
        }
    }

    // A null config, null filters or an empty list all hide the filter list.
    if (!filters.isNullOrEmpty()) {
        activity.updateFilterAdapter(filters)
    } else {
        activity.findViewById<RecyclerView>(R.id.recycler_view_filters).gone()
    }

    activity.apply {
        bindViews()
        initList()
        // Scroll back to the top once the lists have been laid out
        findViewById<NestedScrollView>(R.id.base_scroll_view)
            .postDelayed({ findViewById<NestedScrollView>(R.id.base_scroll_view).scrollTo(0, 0) }, 100)
    }
}
