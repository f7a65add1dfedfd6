/*
 * Converts epoch seconds to dates in the device's default time zone, mapping null and both Long
 * extremes to MIN sentinels that displayDate shows as TBA.
 */
package com.ixroro.extensions

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

fun Long?.toLocalDate(): LocalDate {
    return if (this == null || this == Long.MAX_VALUE || this == Long.MIN_VALUE) {
        LocalDate.MIN
    } else {
        // The input is read as seconds, not milliseconds.
        Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault()).toLocalDate()
    }
}

fun Long?.toLocalDateTime(): LocalDateTime {
    return if (this == null || this == Long.MAX_VALUE || this == Long.MIN_VALUE) {
        LocalDateTime.MIN
    } else {
        Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault()).toLocalDateTime()
    }
}
