/*
 * Converts a fetched schedule into stored sessions keyed by id, tagging each item with the colour
 * of its matching event type from the config.
 */
package com.ixroro.rx.observable

import com.ixroro.SchedLogger
import com.ixroro.data.PrefManager
import com.ixroro.data.schedule.ScheduleResponse
import com.ixroro.model.Config
import io.reactivex.observers.DisposableSingleObserver

class SessionSingle constructor(
    private val prefManager: PrefManager,
    private val eventConfig: Config
) : DisposableSingleObserver<ScheduleResponse>() {

    override fun onSuccess(items: ScheduleResponse) {
        SchedLogger.d("got schedule Response + ${items.result.size}")
        prefManager.sessions = items.result.associate {
            // Only a unique type match supplies the colour
            val color = eventConfig.types
                .singleOrNull { type -> type.sortOrder == it.event_type_sort }
                ?.color ?: "#FFFFFF"
            // When no type matches, or several share the sortOrder, the item gets white, #FFFFFF.
            val scheduleItem =
                it.copy(colorString = color)
            // A later item with the same id replaces an earlier one in the map.
            scheduleItem.id to scheduleItem.toCore()
        }
    }

    override fun onError(e: Throwable) {
        // Errors are only logged, so the stored sessions stay unchanged.
        SchedLogger.e(e)
    }
}
