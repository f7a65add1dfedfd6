/*
 * Holds event search results as serializable data classes and turns each item into the core
 * EventSearchItem model through toCore. EventSearchItem.toCore fills gaps with defaults: a missing
 * id becomes empty and missing privacy becomes a default Privacy. Each thumbnail is converted by
 * Thumbnail.toCore.
 */
package com.ixroro.data.search

import com.ixroro.data.Codable
import com.ixroro.data.config.EventConfigResponse
import com.ixroro.extensions.toLocalDateTime
import com.ixroro.model.Privacy
import java.io.Serializable
import java.net.URL
import java.util.Locale
import java.util.TimeZone

data class EventSearchResponse(
    var token_expiry: Long? = null,
    val result: Collection<EventSearchItem> = emptyList()
) : Serializable {

        data class EventSearchItem(
            val id: String? = null,
            val base: String,
            val title: String,
            val start: Long = 0,
            val end: Long = 0,
            var date_range: String = "",
            val locale: String = "en_US",
            val timezone: String? = null,
            val privacy: EventConfigResponse.Privacy? = null,
            val group: String,
            val thumbnails: Collection<Thumbnail> = emptyList()
        ) : Serializable, Codable<com.ixroro.model.EventSearchItem> {
            /**
             * Parses base into a URL, so a malformed base makes this throw MalformedURLException
             * rather than return an item.
             */
            override fun toCore(): com.ixroro.model.EventSearchItem {
                // Underscores become hyphens because forLanguageTag expects BCP 47 tags, so
                // "en_US" becomes "en-US". An unrecognised timezone ID falls back to GMT. Only the
                // exact text "Current" maps to Group.Current; anything else, including "current",
                // becomes Past.
                return com.ixroro.model.EventSearchItem(
                    id = id ?: "",
                    baseUrl = URL(base),
                    title = title,
                    start = start.toLocalDateTime(),
                    end = end.toLocalDateTime(),
                    dateRange = date_range,
                    locale = Locale.forLanguageTag(locale.replace('_', '-')),
                    timeZone = TimeZone.getTimeZone(timezone ?: ""),
                    privacy = privacy?.toCore() ?: Privacy(),
                    group = if (group == "Current") com.ixroro.model.EventSearchItem.Group.Current else com.ixroro.model.EventSearchItem.Group.Past,
                    thumbnails = thumbnails.map(Thumbnail::toCore)
                )
            }
        }

    /**
     * Height and width default to 144 when not supplied.
     */
    data class Thumbnail(
        val size: String? = null,
        val url: String? = null,
        val height: Int = 144,
        val width: Int = 144
    ) : Serializable, Codable<com.ixroro.model.EventSearchItem.Thumbnail> {
        /**
         * A missing size becomes an empty string, while url is handed to URL unchanged.
         */
        override fun toCore(): com.ixroro.model.EventSearchItem.Thumbnail {
            return com.ixroro.model.EventSearchItem.Thumbnail(
                size = size ?: "",
                url = URL(url),
                height = height,
                width = width
            )
        }
    }
}
