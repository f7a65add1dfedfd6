/*
 * Holds one session's details as a serializable record, including people, timing, location and two
 * parsed states. Attendance is modeled by the Status hierarchy and seat availability by
 * SeatStatus. Each has a companion fromString that turns a raw string into a fixed object.
 */
package com.ixroro.model

import java.io.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class SessionResult(
    val id: String,
    val eventType: Collection<String>,
    val eventTypeSort: Int,
    val eventSubtype: Collection<String>,
    val name: String,
    val venue: String,
    val address: String,
    val description: String,
    val artists: Collection<Person>,
    val speakers: Collection<Person>,
    val moderators: Collection<Person>,
    val exhibitors: Collection<Person>,
    val sponsors: Collection<Person>,
    val availableSeats: Int,
    val company: Collection<String>,
    val audience: Collection<String>,
    val subject: Collection<String>,
    val geoArea: Collection<String>,
    val rsvpUrl: String,
    val timeCompiled: String,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val sortDate: LocalDate,
    val sessionTime: String,
    val mediaUrl: String,
    val latitude: String,
    val longitude: String,
    val shortLink: String,
    val seatStatus: SeatStatus,
    val seatsTitle: String,
    val files: Collection<File>,
    val colorString: String,
    val status: Status
): Serializable {
    /**
     * Attending and Waitlisted carry the same per-user fields, while NotAttending and Past carry
     * none.
     */
    sealed class Status: Serializable {
        object NotAttending: Status()
        object Past: Status()
        data class Attending(
            val username: String,
            val `private`: Boolean,
            val status: String,
            val title: String,
            val plusOnes: Int
        ): Status()
        data class Waitlisted(
            val username: String,
            val `private`: Boolean,
            val status: String,
            val title: String,
            val plusOnes: Int
        ): Status()
        companion object {
            /**
             * Only "past" maps to Past; every other value, including null, yields NotAttending, so
             * this parser never produces Attending or Waitlisted.
             */
            fun fromString(value: String?) = when(value) {
                "past" -> Past
                else -> NotAttending
            }
            /**
             * Waitlisted counts as attending here, so a caller cannot tell the two apart from this
             * result; NotAttending and Past give false.
             */
            fun isAttending(status: Status): Boolean {
                return (status is Attending || status is Waitlisted)
            }
        }
    }
    /**
     * name stores the canonical lowercase key, and Unknown stores an empty name.
     */
    sealed class SeatStatus(val name: String): Serializable {
        object Waitlisted : SeatStatus("waitlisted")
        object Full : SeatStatus("full")
        object Filling : SeatStatus("filling")
        object Limited : SeatStatus("limited")
        object Free : SeatStatus("free")
        object Unknown : SeatStatus("")
        companion object {
            fun fromString(status: String?): SeatStatus {
                // Matching is exact and case-sensitive: "waitlist" and "waitlisted" both give
                // Waitlisted, while "Full" or null fall through to Unknown.
                return when (status) {
                    "waitlist", "waitlisted" -> Waitlisted
                    "full" -> Full
                    "filling" -> Filling
                    "limited" -> Limited
                    "free" -> Free
                    else -> Unknown
                }
            }
        }
    }
}
