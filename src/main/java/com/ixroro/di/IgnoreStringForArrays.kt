/*
 * Wraps Moshi's normal adapter for any type annotated with IgnoreJsonArrayError so that reading
 * tolerates values that are not JSON arrays, while writing is passed straight to the wrapped
 * adapter.
 */
package com.ixroro.di

import com.ixroro.annotations.IgnoreJsonArrayError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class IgnoreStringForArrays : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>?, moshi: Moshi): JsonAdapter<*>? {
        // Returning null for unannotated types tells Moshi to try the next factory.
        if (annotations == null || annotations.none { it is IgnoreJsonArrayError }) return null

        // The annotation is known to be present here, so the non-null assertion holds; stripping
        // it lets the delegate adapter be resolved for the plain type.
        val nextAnnotations = Types.nextAnnotations(annotations, IgnoreJsonArrayError::class.java)!!
        val adapter = moshi.nextAdapter<Any>(this, type, nextAnnotations)

        // Skip any non-array value instead of failing, yielding null
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
                    // Consuming the whole value, even a nested object, leaves the reader on the
                    // next token.
                    reader.skipValue()
                    return null
                }
                return adapter.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                adapter.toJson(writer, value)
            }
        }
    }
}
