/*
 * Data records for an event list split into current and past collections, where each event carries
 * its timing, locale, time zone, privacy and thumbnails.
 */
package com.ixroro.model

import java.io.Serializable
import java.util.TimeZone
import org.threeten.bp.LocalDateTime

data class AppList(
        val current: Collection<Event>,
        val past: Collection<Event>
) : Serializable {

    /**
     * Equality and hashing use all eleven properties, so two events sharing an id but differing in
     * any other field are unequal.
     */
    data class Event(
            val id: String,
            val baseUrl: String,
            val title: String,
            val dateRange: String,
            val startTime: LocalDateTime,
            val endTime: LocalDateTime,
            val locale: String,
            val timezone: TimeZone,
            val privacy: Privacy,
            val group: String,
            val thumbnails: Collection<Thumbnail>
    ) : Serializable

    data class Thumbnail(
            val size: String,
            val url: String,
            val height: Int,
            val width: Int
    ) : Serializable
}
