/*
 * Holds a set of named event text labels as nullable, mutable strings and turns them into the core
 * EventStrings model. Every property defaults to an empty string but may still be set to null.
 * toCore copies each property into a map keyed by that property's own snake_case name and replaces
 * any null with an empty string, so the core object never sees null values. Serializable lets
 * instances be passed through Java serialization alongside the Codable conversion.
 */
package com.ixroro.data.config

import com.ixroro.data.Codable
import java.io.Serializable

/**
 * Properties are nullable even though they default to empty, so a caller or deserializer that
 * writes null is tolerated here. Adding a property also needs a matching entry in toCore, or the
 * core model will not receive it.
 */
data class EventStrings(
    var limited: String? = "",
    var filling: String? = "",
    var free: String? = "",
    var full: String? = "",
    var waitlisted: String? = "",
    var ticketing_message_countexceeded: String? = "",
    var sponsors_lvl_0: String? = "",
    var sponsors_lvl_1: String? = "",
    var sponsors_lvl_2: String? = "",
    var sponsors_lvl_3: String? = "",
    var ticketing_message_noticket: String? = "",
    var host_org: String? = "",
    var ticketing_message_waitlisted: String? = "",
    var venue: String? = "",
    var artist: String? = "",
    var artists: String? = "",
    var subject: String? = "",
    var company: String? = "",
    var moderators: String? = "",
    var audience: String? = "",
    var attendee: String? = "",
    var attendees: String? = "",
    var exhibitor: String? = "",
    var exhibitors: String? = "",
    var sponsor: String? = "",
    var sponsors: String? = "",
    var speaker: String? = "",
    var speakers: String? = "",
    var goer: String? = "",
    var goers: String? = "",
    var volunteer: String? = "",
    var volunteers: String? = "",
    var friends: String? = "",
    var rsvp: String? = "",
    var custom_message: String? = "",
    var geo_area: String? = ""
) : Serializable, Codable<com.ixroro.model.EventStrings> {

    /**
     * Builds one map entry per property, keyed by the exact property name, with null mapped to an
     * empty string. For example, venue = null and rsvp = "Join" give "venue" to "" and "rsvp" to
     * "Join". The result has 36 keys, and every value is a non-null string.
     */
    override fun toCore(): com.ixroro.model.EventStrings = com.ixroro.model.EventStrings(
        mapOf(
            "limited" to (limited ?: ""),
            "filling" to (filling ?: ""),
            "full" to (full ?: ""),
            "free" to (free ?: ""),
            "waitlisted" to (waitlisted ?: ""),
            "ticketing_message_countexceeded" to (ticketing_message_countexceeded ?: ""),
            "sponsors_lvl_0" to (sponsors_lvl_0 ?: ""),
            "sponsors_lvl_1" to (sponsors_lvl_1 ?: ""),
            "sponsors_lvl_2" to (sponsors_lvl_2 ?: ""),
            "sponsors_lvl_3" to (sponsors_lvl_3 ?: ""),
            "ticketing_message_noticket" to (ticketing_message_noticket ?: ""),
            "host_org" to (host_org ?: ""),
            "ticketing_message_waitlisted" to (ticketing_message_waitlisted ?: ""),
            "venue" to (venue ?: ""),
            "artist" to (artist ?: ""),
            "artists" to (artists ?: ""),
            "subject" to (subject ?: ""),
            "company" to (company ?: ""),
            "moderators" to (moderators ?: ""),
            "audience" to (audience ?: ""),
            "attendee" to (attendee ?: ""),
            "attendees" to (attendees ?: ""),
            "exhibitor" to (exhibitor ?: ""),
            "exhibitors" to (exhibitors ?: ""),
            "sponsor" to (sponsor ?: ""),
            "sponsors" to (sponsors ?: ""),
            "speaker" to (speaker ?: ""),
            "speakers" to (speakers ?: ""),
            "goer" to (goer ?: ""),
            "goers" to (goers ?: ""),
            "volunteer" to (volunteer ?: ""),
            "volunteers" to (volunteers ?: ""),
            "friends" to (friends ?: ""),
            "rsvp" to (rsvp ?: ""),
            "custom_message" to (custom_message ?: ""),
            "geo_area" to (geo_area ?: "")
        )
    )
}
