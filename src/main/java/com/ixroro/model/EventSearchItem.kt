/*
 * Holds one event search result as a serializable data class of read-only properties: its id, base
 * URL, title, start and end times, a preformatted date range, locale, time zone, privacy, group
 * and thumbnails.
 */
package com.ixroro.model

import java.io.Serializable
import java.net.URL
import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.LocalDateTime

data class EventSearchItem(
    val id: String,
    val baseUrl: URL,
    val title: String,
    val start: LocalDateTime,
    val end: LocalDateTime,
    val dateRange: String,
    val locale: Locale,
    val timeZone: TimeZone,
    val privacy: Privacy,
    val group: Group,
    val thumbnails: Collection<Thumbnail>) : Serializable {

    /**
     * Current and Past are the only two groups, each a singleton object.
     */
    sealed class Group : Serializable {
        object Current : Group()
        object Past : Group()
    }

    data class Thumbnail(
        val size: String,
        val url: URL,
        val height: Int,
        val width: Int) : Serializable
}
