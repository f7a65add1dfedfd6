/*
 * Formats a date for display, omitting the year when it matches the current year and showing TBA
 * for the LocalDate MIN and MAX sentinels.
 */
package com.ixroro.extensions

import org.threeten.bp.LocalDate

val LocalDate.displayDate: String
    get() {
        return when {
            // Long?.toLocalDate maps null and Long extremes to LocalDate.MIN, so those values land
            // in the TBA branch.
            this != LocalDate.MAX && this != LocalDate.MIN -> {
                val year = LocalDate.now().year
                if (this.year == year) {
                    String.format(
                        "%s %s %s",
                        dayOfWeek.toString(),
                        month.toString(),
                        dayOfMonth.toString()
                    )
                } else {
                    String.format(
                        "%s %s %s %s",
                        dayOfWeek.toString(),
                        month.toString(),
                        dayOfMonth.toString(),
                        this.year.toString()
                    )
                }
            }
            else -> "TBA"
        }
    }
