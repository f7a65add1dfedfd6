/*
 * Converts a deserialized event configuration payload into the domain Config model and its child
 * models. EventConfigResponse carries a token_expiry next to an EventConfig in result. Each nested
 * class implements Codable's toCore, and EventConfig.toCore calls the filter, type, venue, privacy
 * and strings conversions. Along the way, nullable strings become "", epoch Long fields pass
 * through toLocalDateTime, and the timezone ID becomes a java.util.TimeZone.
 */
package com.ixroro.data.config

import com.ixroro.data.Codable
import com.ixroro.extensions.toLocalDateTime
import com.ixroro.model.Config
import java.io.Serializable
import java.util.TimeZone

/**
 * Only result has a toCore conversion; token_expiry stays on the response and never reaches
 * Config.
 */
data class EventConfigResponse(
    var token_expiry: Long? = null,
    var result: EventConfig
) : Serializable {

    data class EventConfig(
        var base: String = "",
        var modified: Long = 0L,
        var status: String? = "",
        var tickets_linkback: String? = "",
        var start: Long = 0L,
        var end: Long = 0L,
        var locale: String? = "",
        var strings: EventStrings = EventStrings(),
        var twitter_name: String? = "",
        var twitter_hash: String? = "",
        var blog_feed: String? = "",
        var filters: Collection<Filter>? = emptyList(),
        var sponsor_levels: Collection<Int>? = emptyList(),
        var custom_page_enabled: Boolean = false,
        var surveyenabled: Boolean = false,
        var waitlist_enabled: Boolean = false,
        var file_map: String? = "",
        var map: Boolean = false,
        var map_b64: String? = "",
        var sponsor_banner: String? = "",
        var sponsor_url: String? = "",
        var title: String? = "",
        var banner: String? = "",
        var privacy: Privacy? = Privacy(),
        var dates: Map<String, String>? = emptyMap(),
        var datespan: String? = "",
        var venues: Collection<Venue>? = emptyList(),
        var tonight_end: String? = "",
        var type: Collection<Type>? = emptyList(),
        var custom_fields: Collection<String> = emptyList(),
        var sessioncount: Int = 0,
        var peoplecount: Int = 0,
        var style: String? = "",
        var twitter: Boolean = false,
        var timezone: String? = "",
        var message: String? = "",
        var location : String? = "",
        var hasTickets: Boolean = false,
        var eventbrite_event_id : String? = "",
        var eventbrite_event_url: String? = "",
        var geo_map: Boolean = false,
        var hide_dir_artists: Boolean = false,
        var hide_dir_attendees: Boolean = false,
        var hide_dir_exhibitors: Boolean = false,
        var hide_dir_volunteers: Boolean = false
    ) : Serializable, Codable<Config> {
        // Every nullable field collapses to "" or an empty collection so Config never holds nulls;
        // one failing child conversion aborts the whole Config.
        override fun toCore(): Config =
            Config(
                base,
                // first host label of the base URL
                base.substringAfter("//").substringBefore("."),
                modified.toLocalDateTime(),
                Config.Status.fromString(status),
                tickets_linkback ?: "",
                start.toLocalDateTime(),
                end.toLocalDateTime(),
                locale ?: "",
                strings.toCore(),
                twitter_name ?: "",
                twitter_hash ?: "",
                blog_feed ?: "",
                filters?.map { it.toCore() } ?: emptyList(),
                sponsor_levels ?: emptyList(),
                custom_page_enabled,
                surveyenabled,
                waitlist_enabled,
                file_map ?: "",
                map,
                map_b64 ?: "",
                sponsor_banner ?: "",
                sponsor_url ?: "",
                title ?: "",
                banner ?: "",
                privacy?.toCore() ?: com.ixroro.model.Privacy(),
                dates ?: emptyMap(),
                datespan ?: "",
                venues?.map { it.toCore() } ?: emptyList(),
                tonight_end ?: "",
                type?.map { it.toCore() } ?: emptyList(),
                custom_fields,
                sessioncount,
                peoplecount,
                style ?: "",
                twitter,
                TimeZone.getTimeZone(timezone ?: ""),
                message ?: "",
                location ?: "",
                hasTickets,
                eventbrite_event_id ?: "",
                eventbrite_event_url ?: "",
                geo_map,
                hide_dir_artists,
                hide_dir_attendees,
                hide_dir_exhibitors,
                hide_dir_volunteers
            )
    }

    data class Venue(
        var address: String? = "",
        var name: String? = "",
        var nums: Int = 0
    ) : Serializable, Codable<com.ixroro.model.Venue> {
        /**
         * A null address or name becomes "", and nums is copied unchanged.
         */
        override fun toCore(): com.ixroro.model.Venue =
            com.ixroro.model.Venue(address ?: "", name ?: "", nums)
    }

    /**
     * Unlike the other nested classes, every field except subtypes is non-nullable. Color defaults
     * to "#FFFFFF" only when the object is built without one.
     */
    data class Type(
        var id: String = "",
        var confid: String = "",
        var name: String = "",
        var letter: String = "",
        var sortorder: Int = 0,
        var nums: Int = 0,
        var subtypes: Collection<Subtype>? = emptyList(),
        var color: String = "#FFFFFF"
    ) : Serializable, Codable<com.ixroro.model.Type> {
        /**
         * Arguments follow the declared field order. A null subtypes collection becomes an empty
         * list, and each present subtype goes through Subtype.toCore.
         */
        override fun toCore(): com.ixroro.model.Type =
            com.ixroro.model.Type(
                id, confid, name, letter, sortorder, nums,
                subtypes?.map { it.toCore() } ?: emptyList(), color
            )
    }

    data class Subtype(
        var name: String? = "",
        var nums: Int = 0
    ) : Serializable, Codable<com.ixroro.model.Type.Subtype> {
        /**
         * A null name becomes "", so a Subtype never passes null to the model.
         */
        override fun toCore(): com.ixroro.model.Type.Subtype =
            com.ixroro.model.Type.Subtype(name ?: "", nums)
    }

    data class Filter(
        var id: String? = "",
        var name: String? = "",
        var options: Collection<Option>? = emptyList()
    ) : Serializable, Codable<com.ixroro.model.Filter> {
        /**
         * Options are converted through Option.toCore, so a bad nums string in any option turns
         * into 0 there instead of failing the filter.
         */
        override fun toCore(): com.ixroro.model.Filter =
            com.ixroro.model.Filter(id ?: "", name ?: "", options?.map { it.toCore() } ?: emptyList())
    }

    /**
     * nums is a String here, while the nums fields of Venue, Type and Subtype are Int.
     */
    data class Option(
        var id: String? = "",
        var name: String? = "",
        var nums: String? = ""
    ) : Serializable, Codable<com.ixroro.model.Filter.Option> {
        /**
         * nums arrives as a string; a null, empty or non-numeric string gives 0.
         */
        override fun toCore(): com.ixroro.model.Filter.Option =
            com.ixroro.model.Filter.Option(id ?: "", name ?: "", nums?.toIntOrNull() ?: 0)
    }

    data class Privacy(
        var attendees: Boolean = false,
        var attdirectory: Boolean = false,
        var login: Boolean = false,
        var conf: Boolean = false,
        var files: Boolean = false,
        var passwall: Boolean = false,
        var schedulefreeze: Boolean = false,
        var signup: Boolean = false,
        var popular: Boolean = false
    ) : Serializable, Codable<com.ixroro.model.Privacy> {
        /**
         * The model receives derived values rather than the raw flags. In order: the negation of
         * attendees, login or conf, files, passwall, schedulefreeze, and true only when both conf
         * and signup are false. With every flag at its default false, this yields (true, false,
         * false, false, false, true). With conf true and signup false, the second value is true
         * and the last is false.
         */
        override fun toCore(): com.ixroro.model.Privacy =
            com.ixroro.model.Privacy(!attendees, login || conf, files, passwall, schedulefreeze, !conf && !signup)
    }
}
