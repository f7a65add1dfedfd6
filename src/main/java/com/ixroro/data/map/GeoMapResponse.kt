/*
 * Converts a decoded map payload with metadata and a collection of features into the core GeoMap
 * model. GeoMapResponse.toCore first converts every Feature through Feature.toCore, then picks the
 * map center and zoom from the metadata or the converted features, and passes the location, time
 * zone and start and end times through. Payload positions are ordered longitude then latitude, and
 * both conversions swap them into GeoMap.Coordinates, which takes latitude first.
 */
package com.ixroro.data.map

import com.ixroro.data.Codable
import com.ixroro.extensions.toLocalDateTime
import com.ixroro.model.GeoMap
import com.ixroro.model.SessionResult
import com.squareup.moshi.Json
import java.io.Serializable
import java.util.TimeZone

/**
 * The features list defaults to empty, so a payload without features yields a map with no markers
 * and falls through to the center or fallback branch.
 */
data class GeoMapResponse(
    var type: String,
    var _meta: Meta,
    var features: Collection<Feature> = emptyList()
) : Serializable, Codable<GeoMap> {

    /**
     * A non-empty center wins at zoom 11, then the first feature at zoom 11, then the fixed
     * coordinates at zoom 3; for example, a center of [-87.6, 41.8] gives Coordinates(41.8, -87.6)
     * at zoom 11.
     */
    override fun toCore(): GeoMap {
        // Features are converted before the center is chosen, so the fallback can reuse the first
        // feature's already swapped coordinates.
        val features = this.features.map(Feature::toCore)
        // Center is given as [longitude, latitude]; without one, use the first feature or a zoomed-out default
        val (coordinates, zoom) = if (!_meta.center.isNullOrEmpty())
            // Center arrives as [longitude, latitude], so index 1 is latitude.
            GeoMap.Coordinates(_meta.center!![1], _meta.center!![0]) to 11f
        else if (features.isNotEmpty())
            // The isNotEmpty check guards this branch, so first() cannot throw
            // NoSuchElementException.
            features.first().coordinates to 11f
        else
            GeoMap.Coordinates(39.8283,  -98.5795) to 3f

        // TimeZone.getTimeZone falls back to GMT for an unrecognized ID rather than throwing.
        return GeoMap(
            _meta.location,
            coordinates,
            zoom,
            TimeZone.getTimeZone(_meta.tz),
            _meta.starts.toLocalDateTime(),
            _meta.ends.toLocalDateTime(),
            features
        )
    }

    data class Feature(
        var geometry: Geometry,
        var id: String,
        var properties: Properties,
        var type: String? = ""
    ) : Serializable, Codable<GeoMap.Feature> {
        /**
         * The coordinates array is read as index 0 longitude and index 1 latitude.
         */
        data class Geometry(
            var coordinates: Array<Double>,
            var type: String? = ""
        ) : Serializable

        data class Properties(
            var distance: Any?,
            var status: String? = "",
            @Json(name = "is-attending")
            var isAttending: Boolean = false,
            var name: String? = "",
            var title: String? = "",
            @Json(name = "marker-size")
            var markerSize: String = "medium",
            @Json(name = "marker-color")
            var markerColor: String = "EEE",
            var id: String? = "",
            var description: Any?,
            var starts: Long? = 0,
            var ends: Long? = 0,
            var time: String? = "",
            var startss: String? = "",
            var endss: String? = "",
            var venue: String? = "",
            var address: String? = "",
            @Json(name = "seats-status")
            var seatsStatus: String? = "",
            @Json(name = "seats-available")
            var seatsAvailable: Int? = 0,
            var type: String? = ""
        ) : Serializable

        /**
         * Null strings become empty strings and a null seat count becomes 0; propertyType is
         * parsed from the feature's own type, not from properties.type.
         */
        override fun toCore(): GeoMap.Feature =
            GeoMap.Feature(
                coordinates = GeoMap.Coordinates(geometry.coordinates[1], geometry.coordinates[0]),
                geometry = GeoMap.Geometry.fromString(geometry.type),
                id = id,
                name = properties.name ?: "",
                title = properties.title ?: "",
                address = properties.address ?: "",
                venue = properties.venue ?: "",
                propertyId = properties.id ?: "",
                propertyType = GeoMap.Property.fromString(type),
                status = SessionResult.Status.fromString(properties.status),
                isAttending = properties.isAttending,
                markerSize = GeoMap.MarkerSize.fromString(properties.markerSize),
                markerColor = properties.markerColor,
                start = properties.starts.toLocalDateTime(),
                end = properties.ends.toLocalDateTime(),
                timeString = properties.time ?: "",
                seatStatus = SessionResult.SeatStatus.fromString(properties.seatsStatus),
                seatsAvailable = properties.seatsAvailable ?: 0
            )
    }

    /**
     * The center default is an empty array, not null, when the key is absent from the payload;
     * toCore treats it as no center.
     */
    data class Meta(
        var location: String,
        var center: Array<Double>? = emptyArray(),
        var tz: String,
        var tz_offset: Double,
        var status: String,
        var starts: Long,
        var ends: Long
    ) : Serializable
}
