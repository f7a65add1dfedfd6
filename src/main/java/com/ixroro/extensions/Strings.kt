/*
 * Checks for blank text, builds initials, and reads pipe-separated fields: the last two as a
 * session time range, the first two as start and end timestamps.
 */
package com.ixroro.extensions

fun String?.isNotNullOrBlank(): Boolean {
    return !(this == null || this.isBlank())
}

val String?.initials: String
    get() {
        if (this.isNotNullOrBlank()) {
            val builder = StringBuilder()
            this!!.split(" ").forEach {
                if (it.isNotNullOrBlank() && it[0].isLetter()) {
                    builder.append(it[0])
                }
                // Stops at three letters, so "Ann Bo Cy Di" yields "ABC".
                if (builder.length > 2) {
                    return builder.toString()
                }
            }
            return builder.toString()
        }
        return "Sched"
    }

val String.sessionTime: String
    get() {
        val split = this.split('|')
        // Reads the last two fields, so "1|2|9:00|10:00" gives "9:00-10:00"; if either field is
        // TBA, the result is TBA.
        return if (split.size >= 2 && split[split.size - 2] != "TBA" && split[split.size - 1] != "TBA") {
            String.format("%s-%s", split[split.size - 2], split[split.size - 1])
        } else {
            "TBA"
        }
    }

val String.startTimeStamp: Long
    get() {
        val split = this.split('|')
        // A non-numeric first field gives Long.MIN_VALUE, which toLocalDate treats as unknown.
        return split[0].toLongOrNull() ?: Long.MIN_VALUE
    }


val String.endTimeStamp: Long
    get() {
        // A null or blank string, or one without a second field, gives Long.MIN_VALUE.
        val split = if (this.isNotNullOrBlank()) this.split('|') else null
        return split?.let {
            split.getOrNull(1)?.toLongOrNull()
        } ?: Long.MIN_VALUE
    }
