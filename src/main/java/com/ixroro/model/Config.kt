/*
 * Holds one event's settings as a single immutable value that can go through Java serialization,
 * and turns a textual status into one of three Status singletons. Every property type must itself
 * be serializable for writing an instance to succeed.
 */
package com.ixroro.model

import java.io.Serializable
import java.util.TimeZone
import org.threeten.bp.LocalDateTime

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so two configs that
 * differ only in lastModified are not equal.
 */
data class Config(
        val baseUrl: String,
        val confId: String,
        val lastModified: LocalDateTime,
        val status: Status,
        val ticketsLinkback: String,
        val startTime: LocalDateTime,
        val endTime: LocalDateTime,
        val locale: String,
        val strings: EventStrings,
        val twitterHandle: String,
        val twitterHashTag: String,
        val blogUrl: String,
        val filters: Collection<Filter>,
        val sponsorLevels: Collection<Int>,
        val showCustomPage: Boolean,
        val surveyEnabled: Boolean,
        val waitlistEnabled: Boolean,
        val fileMapUrl: String,
        val showMap: Boolean,
        val mapBase64: String,
        val sponsorBanner: String,
        val sponsorUrl: String,
        val title: String,
        val bannerUrl: String,
        val privacy: Privacy,
        val dates: Map<String, String>,
        val dateSpan: String,
        val venues: Collection<Venue>,
        val tonightEnd: String,
        val types: Collection<Type>,
        val customFields: Collection<String>,
        val sessionCount: Int,
        val peopleCount: Int,
        val style: String,
        val showTwitter: Boolean,
        val timeZone: TimeZone,
        val message: String,
        val location: String,
        val hasTickets: Boolean,
        val eventbriteEventId: String,
        val eventbriteEventUrl: String,
        val showGeoMap: Boolean,
        val hideArtistDirectory: Boolean,
        val hideAttendeeDirectory: Boolean,
        val hideExhibitorDirectory: Boolean,
        val hideVolunteerDirectory: Boolean
) : Serializable {
    // Being sealed lets a when over Status list all three objects without needing an else branch.
    sealed class Status : Serializable {
        object Updated : Status()
        object Unchanged : Status()
        object Unknown : Status()

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Updated", null or any other text gives
             * Unknown, and the method never throws.
             */
            fun fromString(string: String?): Status {
                return when (string) {
                    "updated" -> Updated
                    "unchanged" -> Unchanged
                    else -> Unknown
                }
            }
        }
    }
}
