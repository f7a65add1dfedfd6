/*
 * Converts nullable LocalDate values to and from JSON strings in ISO year-month-day form, mapping
 * JSON null to Kotlin null and back.
 */
package com.ixroro.data.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter : JsonAdapter<LocalDate?>() {
    private val dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE;

    override fun fromJson(reader: JsonReader): LocalDate? {
        if(reader.peek()==JsonReader.Token.NULL) {
            return reader.nextNull()
        } else {
            // A string that does not match the ISO local date format makes parse throw a
            // DateTimeParseException, which is not caught here.
            return LocalDate.parse(reader.nextString(), dateTimeFormatter)
        }
    }

    override fun toJson(writer: JsonWriter, localDate: LocalDate?) {
        if(localDate==null) {
            writer.nullValue()
        } else {
            writer.value(localDate.format(dateTimeFormatter))
        }
    }
}
