/*
 * Converts a parsed list of events into the core AppList model. The top-level toCore splits the
 * result array by each event's group string. Each Event and Thumbnail then converts itself through
 * nested toCore calls.
 */
package com.ixroro.data.whitelabel

import com.ixroro.data.Codable
import com.ixroro.data.config.EventConfigResponse
import com.ixroro.extensions.toLocalDateTime
import com.ixroro.model.AppList
import java.io.Serializable
import java.util.TimeZone

data class AppListResponse (
    var result: Array<Event> = emptyArray()
) : Serializable, Codable<AppList> {

    data class Event(
            val id: String,
            val base: String,
            val title: String,
            val date_range: String,
            val start: Long,
            val end: Long,
            val locale: String,
            val timezone: String,
            val privacy: EventConfigResponse.Privacy,
            val group: String,
            val thumbnails: Collection<AppListResponse.Thumbnail> = emptyList()
    ) : Serializable, Codable<AppList.Event> {

        /**
         * Timestamps pass through toLocalDateTime, and the zone string goes through
         * TimeZone.getTimeZone, which returns GMT for an unrecognized ID instead of failing.
         */
        override fun toCore(): AppList.Event {
            return AppList.Event(
                    id,
                    base,
                    title,
                    date_range,
                    start.toLocalDateTime(),
                    end.toLocalDateTime(),
                    locale,
                    TimeZone.getTimeZone(timezone),
                    privacy.toCore(),
                    group,
                    thumbnails.map { it.toCore() }
            )
        }
    }

    data class Thumbnail(
            val size: String? = null,
            val url: String? = null,
            val height: Int = 144,
            val width: Int = 144
    ) : Serializable, Codable<AppList.Thumbnail> {

        /**
         * A missing size or url becomes an empty string, so the core thumbnail never holds null;
         * missing dimensions default to 144 by 144.
         */
        override fun toCore(): AppList.Thumbnail {
            return AppList.Thumbnail(
                    size ?: "",
                    url ?: "",
                    height,
                    width
            )
        }
    }

    /**
     * Matching is exact and case-sensitive, so an event whose group is anything else, such as
     * "past event", lands in neither list. Each list keeps the order of the result array.
     */
    override fun toCore(): AppList {
        return AppList(
                past = result.filter { it.group == "Past Event" }.map { it.toCore() },
                current = result.filter { it.group == "Current" }.map { it.toCore() }
        )
    }
}
