/*
 * Writes nullable TimeZone values as their ID strings and reads them back through
 * TimeZone.getTimeZone, mapping JSON null to Kotlin null and back.
 */
package com.ixroro.data.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.TimeZone

class TimeZoneAdapter : JsonAdapter<TimeZone?>() {
    override fun fromJson(reader: JsonReader): TimeZone? {
        if(reader.peek()==JsonReader.Token.NULL) {
            return reader.nextNull()
        } else {
            // getTimeZone returns GMT for an unrecognized ID instead of throwing.
            return TimeZone.getTimeZone(reader.nextString())
        }
    }

    override fun toJson(writer: JsonWriter, timeZone: TimeZone?) {
        if(timeZone==null) {
            writer.nullValue()
        } else {
            writer.value(timeZone.id)
        }
    }
}
