package com.ixroro.model

import java.io.Serializable
import java.util.TimeZone
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Represents a map in the app
 *
 * @property location Host location of this map
 * @property center Center coordinates for the map
 * @property defaultZoom Default zoom level for the map
 * @property timeZone Time zone of this map
 * @property start Start time for this map
 * @property end End time for this map
 * @property features Features on this map
 */
data class GeoMap(
        val location: String,
        val center: Coordinates,
        val defaultZoom: Float,
        val timeZone: TimeZone,
        val start: LocalDateTime,
        val end: LocalDateTime,
        val features: Collection<Feature>
) : Serializable {
    /**
     * Represents a feature on a map
     *
     * @property coordinates Coordinates for this feature
     * @property geometry Geometry of this feature
     * @property id Stable id for this feature
     */
    data class Feature(
            val coordinates: Coordinates,
            val geometry: Geometry,
            val id: String,
            val name: String,
            val title: String,
            val address: String,
            val venue: String,
            val propertyId: String,
            val propertyType: Property,
            val status: SessionResult.Status,
            val isAttending: Boolean,
            val markerSize: MarkerSize,
            val markerColor: String,
            val start: LocalDateTime,
            val end: LocalDateTime,
            /**
             * time string, can contain date or just time
             */
            val timeString: String,
            val seatStatus: SessionResult.SeatStatus,
            val seatsAvailable: Int
    ) : Serializable {
        /**
         * A comma in timeString is taken to mean it already carries a date, so it is shown as is;
         * otherwise the start date is prefixed, e.g. "Monday June 03, 2024 9:00 AM".
         */
        val displayTime: String
            get() = when {
                timeString.contains(",") -> timeString
                else -> dateTimeFormatter.format(start) + " " + timeString
            }
    }

    /**
     * Latitude and Longitude for a location
     */
    data class Coordinates(val latitude: Double, val longitude: Double) : Serializable

    /**
     * Geometry for a map Feature
     */
    sealed class Geometry : Serializable {
        object Point : Geometry()

        companion object {
            /**
             * Every input, including null or unknown text, yields Point, the only geometry.
             */
            fun fromString(value: String?): Geometry {
                return Point
            }
        }
    }

    sealed class MarkerSize : Serializable {
        object Small : MarkerSize()
        object Medium : MarkerSize()
        object Large : MarkerSize()

        companion object {
            /**
             * Matching is exact and case-sensitive; null, "Small" or any unknown value falls back
             * to Medium.
             */
            fun fromString(value: String?): MarkerSize {
                var size: MarkerSize = Medium
                when (value) {
                    SMALL -> size = Small
                    LARGE -> size = Large
                    MEDIUM -> size = Medium
                }
                return size
            }

            private const val SMALL = "small"
            private const val MEDIUM = "medium"
            private const val LARGE = "large"
        }
    }

    /**
     * name carries the text that fromString matches, so both stay equal to NAME.
     */
    sealed class Property(val name: String) : Serializable {
        object Feature : Property(NAME)

        companion object {
            private const val NAME = "Feature"

            /**
             * Every input, including null or unknown text, yields Feature, the only property.
             */
            fun fromString(value: String?): Property {
                when (value) {
                    NAME -> {
                    }
                }
                return Feature
            }
        }
    }

    /**
     * Enum constants serialize by name, so renaming one breaks previously stored instances.
     */
    enum class MapType : Serializable { SESSIONS, VENUES }

    companion object {
        /**
         * Formats the full weekday and month name, so output follows the JVM default locale.
         */
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE MMMM dd, yyyy")
    }
}
