package com.ixroro.ui.schedule

import com.google.firebase.perf.metrics.AddTrace
import com.ixroro.auth.AuthManager
import com.ixroro.model.Config
import com.ixroro.model.SessionFilter
import com.ixroro.model.SessionResult
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.SortedMap
import java.util.TreeMap

/**
 * Holds the schedule as day sections in display order; getMostRecentItem relies on sections being
 * sorted by date and items by start time.
 */
data class ScheduleModel(val sections: MutableList<ScheduleSection>) {
    data class ScheduleObject(
        private val sessionResults: Map<String, SessionResult>,
        private val eventConfig: Config,
        private val sessionFilter: SessionFilter?
    ) {

        /**
         * TreeMap keys by day, and each inner sorted map by start time, so iteration yields days
         * and sessions in chronological order.
         */
        private val scheduleMap = TreeMap<LocalDate, SortedMap<LocalDateTime, MutableList<SessionResult>>>()

        init {
            sessionResults.values
                    .filter { result ->
                        // If the filter is null, we don't filter
                        if (sessionFilter == null) return@filter true
                        var match = true

                        // As soon as one filter doesn't match, we know we're done
                        if (match && sessionFilter.date != null) {
                            // Filters combine with AND; once match turns false the later checks
                            // are skipped.
                            match = result.sortDate == sessionFilter.date
                        }
                        if (match && sessionFilter.venue != null) {
                            match = result.venue == sessionFilter.venue
                        }
                        // An empty type map means no type filter. Only the first event type is
                        // checked, and a type absent from the map is excluded.
                        if (match && sessionFilter.typeMap != null && sessionFilter.typeMap.isNotEmpty()) {
                            match = if (result.eventType.isEmpty()) {
                                // Sessions with no event type are matched through the "Untyped"
                                // key.
                                sessionFilter.typeMap[SessionFilter.NO_TYPE] ?: false
                            } else {
                                sessionFilter.typeMap[result.eventType.first()] ?: false
                            }
                        }
                        if (match && sessionFilter.customFilterMap != null && sessionFilter.customFilterMap.isNotEmpty()) {
                            // Custom filters are not applied
                        }
                        // The custom filter map never changes the result.
                        match
                    }
                    .forEach {
                        if (scheduleMap.containsKey(it.sortDate)) {
                            if (scheduleMap[it.sortDate]!!.containsKey(it.startTime)) {
                                scheduleMap[it.sortDate]!![it.startTime]!!.add(it)
                            } else {
                                scheduleMap[it.sortDate]!![it.startTime] = mutableListOf(it)
                            }
                        } else {
                            // Sessions sharing a day and start time are kept together in one list,
                            // in the order the values were iterated.
                            scheduleMap[it.sortDate] = sortedMapOf(Pair(it.startTime, mutableListOf(it)))
                        }
                    }
        }

        fun toScheduleModel(view: BaseScheduleView, authManager: AuthManager): ScheduleModel {
            val sections = mutableListOf<ScheduleSection>()
            scheduleMap.keys.forEach { date ->
                val header = ScheduleHeaderItem(date = date)
                val sessions = mutableListOf<ScheduleItem>()

                scheduleMap[date]!!
                        .entries
                        .forEach { entry ->
                            entry.value.forEach { sessions.add(ScheduleItem(it, view, eventConfig, authManager)) }
                        }
                // Guards against empty sections, which getMostRecentItem would fail on when
                // calling first() or last().
                if (sessions.isNotEmpty())
                    sections.add(ScheduleSection(scheduleHeaderItem = header, scheduleItems = sessions))
            }
            return ScheduleModel(sections)
        }
    }

    @AddTrace(name = "scheduleDeepCopy")
    fun deepCopy(): ScheduleModel {
        val newSections = mutableListOf<ScheduleSection>()
        sections.forEach {
            // Each section keeps the same header and items in a new item list, so changing the
            // copy's items leaves this model's lists as they are.
            newSections += ScheduleSection(it.scheduleHeaderItem, it.scheduleItems.toMutableList())
        }
        return ScheduleModel(newSections)
    }

    @AddTrace(name = "scheduleMostRecentItem")
    fun getMostRecentItem(): ScheduleItem? {
        // Make sure we have a section
        if (sections.isEmpty()) return null

        // Get the time
        val time = LocalDateTime.now()

        // Check if the first section is in the future or the last section is in the past
        val firstSection = sections.first()
        // A schedule that starts after today points to its first session.
        if (firstSection.scheduleHeaderItem.date.isAfter(time.toLocalDate()))
            return firstSection.scheduleItems.first()

        val lastSection = sections.last()
        // A schedule that ended before today points to its last session.
        if (lastSection.scheduleHeaderItem.date.isBefore(time.toLocalDate()))
            return lastSection.scheduleItems.last()

        // Scans for the item running now; this assumes the items within a day are ordered by start
        // time.
        sections.forEach { section ->
            // Find today's section
            if (section.scheduleHeaderItem.date == time.toLocalDate()) {
                // Check if the first item is in the future
                if (section.scheduleItems.first().session.startTime.isAfter(time))
                    return section.scheduleItems.first()

                // Try and find an item that is still running
                section.scheduleItems.forEach { item ->
                    if (item.session.endTime.isAfter(time)) return item
                }

                // All of today's items have ended
                return section.scheduleItems.last()
            }
        }

        // No section for today, fall back to the first item
        return firstSection.scheduleItems.first()
    }

    data class ScheduleSection(val scheduleHeaderItem: ScheduleHeaderItem,
                               val scheduleItems: MutableList<ScheduleItem>)
}
