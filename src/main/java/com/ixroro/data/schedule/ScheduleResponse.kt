/*
 * Holds a schedule payload: a token expiry and a collection of session records whose snake_case,
 * mostly nullable fields mirror the incoming data. Each SessionResult converts itself to the core
 * SessionResult model through toCore. That conversion replaces null strings and collections with
 * empty ones, turns the start and end values into local date-times, and parses the date group into
 * a LocalDate. Attached files convert through File.toCore in the same pass. Both nested types
 * implement Serializable and Codable.
 */
package com.ixroro.data.schedule

import com.ixroro.data.Codable
import com.ixroro.data.user.RoleResponse
import com.ixroro.extensions.sessionTime
import com.ixroro.extensions.isNotNullOrBlank
import com.ixroro.extensions.toLocalDateTime
import com.ixroro.model.File as FileModel
import com.ixroro.model.SessionResult as SessionResultModel
import java.io.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * This wrapper has no toCore of its own, so conversion happens separately for each entry of
 * result.
 */
data class ScheduleResponse(
        var token_expiry: Long? = null,
        var result: Collection<SessionResult> = emptyList()
) {

    /**
     * id is the only property with no default, so it must always be supplied. seats and
     * event_type_sort are non-null and default to 0. Every other reference property may hold null,
     * and toCore is where those nulls are normalized.
     */
    data class SessionResult(
            var id: String,
            var event_type: Collection<String>? = emptyList<String>(),
            var event_type_sort: Int = 0,
            var event_subtype: Collection<String>? = emptyList<String>(),
            var name: String? = "",
            var venue: String? = "",
            var address: String? = "",
            var description: String? = "",
            var artists: Collection<RoleResponse.Person>? = emptyList(),
            var speakers: Collection<RoleResponse.Person>? = emptyList(),
            var moderators: Collection<RoleResponse.Person>? = emptyList(),
            var exhibitors: Collection<RoleResponse.Person>? = emptyList(),
            var sponsors: Collection<RoleResponse.Person>? = emptyList(),
            var seats: Int = 0,
            var company: Collection<String>? = emptyList<String>(),
            var audience: Collection<String>? = emptyList<String>(),
            var subject: Collection<String>? = emptyList<String>(),
            var geo_area: Collection<String>? = emptyList<String>(),
            var rsvp_url: String? = "",
            var start: Long? = null,
            var end: Long? = null,
            var start_date_group: String? = "",
            var time_compiled: String? = "",
            var media_url: String? = "",
            var lat: String? = "",
            var lon: String? = "",
            var shortlink: String? = "",
            var seats_status: String? = "",
            var seats_title: String? = "",
            var files: Collection<File>? = emptyList(),
            var colorString: String = "#FFFFFF",
            var isAttending: Boolean = false)
        : Serializable, Codable<SessionResultModel> {
        // Declared in the class body rather than the constructor, so the data class's equals,
        // hashCode, toString and copy ignore it.
        private val format = DateTimeFormatter.ISO_LOCAL_DATE

        // A non-blank start_date_group that does not match ISO_LOCAL_DATE makes LocalDate.parse
        // throw, so the whole conversion fails rather than falling back to LocalDate.MIN.
        // seats_status reaches SeatStatus.fromString as-is, null included. The returned status is
        // NotAttending in every case, and isAttending is not read here.
        override fun toCore(): SessionResultModel {
            // Each person list is converted element by element through its own toCore, and a null
            // list becomes an empty one rather than a list of defaults.
            return SessionResultModel(
                    id = id,
                    eventType = event_type ?: emptyList(),
                    eventTypeSort = event_type_sort,
                    eventSubtype = event_subtype ?: emptyList(),
                    name = name ?: "",
                    venue = venue ?: "",
                    address = address ?: "",
                    description = description ?: "",
                    artists = artists?.map { it.toCore() } ?: emptyList(),
                    speakers = speakers?.map { it.toCore() } ?: emptyList(),
                    moderators = moderators?.map { it.toCore() } ?: emptyList(),
                    exhibitors = exhibitors?.map { it.toCore() } ?: emptyList(),
                    sponsors = sponsors?.map { it.toCore() } ?: emptyList(),
                    availableSeats = seats,
                    company = company ?: emptyList(),
                    audience = audience ?: emptyList(),
                    subject = subject ?: emptyList(),
                    geoArea = geo_area ?: emptyList(),
                    rsvpUrl = rsvp_url ?: "",
                    timeCompiled = time_compiled ?: "",
                    startTime = start.toLocalDateTime(),
                    endTime = end.toLocalDateTime(),
                    // sessions without a date group sort before all others
                    sortDate = if (start_date_group.isNotNullOrBlank()) LocalDate.parse(start_date_group, format) else LocalDate.MIN,
                    sessionTime = (time_compiled ?: "").sessionTime,
                    mediaUrl = media_url ?: "",
                    latitude = lat ?: "",
                    longitude = lon ?: "",
                    shortLink = shortlink ?: "",
                    seatStatus = SessionResultModel.SeatStatus.fromString(seats_status),
                    seatsTitle = seats_title ?: "",
                    files = files?.map { it.toCore() } ?: emptyList(),
                    colorString = colorString,
                    status = SessionResultModel.Status.NotAttending)
        }
    }

    /**
     * Both fields are non-null, and toCore copies them into the model unchanged.
     */
    data class File(val path: String, val name: String) : Serializable, Codable<FileModel> {
        override fun toCore(): FileModel {
            return FileModel(path = path, name = name)
        }
    }
}
