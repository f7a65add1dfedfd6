/*
 * Converts nullable LocalDateTime values to and from ISO local date-time strings that have no
 * offset or zone, mapping JSON null to Kotlin null and back.
 */
package com.ixroro.data.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeAdapter : JsonAdapter<LocalDateTime?>() {
    private val dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    override fun fromJson(reader: JsonReader): LocalDateTime? {
        if(reader.peek()==JsonReader.Token.NULL) {
            return reader.nextNull()
        } else {
            // A string that lacks the time part or carries an offset fails to parse, and the
            // exception propagates to the caller.
            return LocalDateTime.parse(reader.nextString(), dateTimeFormatter)
        }
    }

    override fun toJson(writer: JsonWriter, localDateTime: LocalDateTime?) {
        if(localDateTime==null) {
            writer.nullValue()
        } else {
            writer.value(localDateTime.format(dateTimeFormatter))
        }
    }
}
