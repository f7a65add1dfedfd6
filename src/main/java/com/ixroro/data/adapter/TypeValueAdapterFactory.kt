/*
 * Lets Moshi read and write values declared as a base class or interface while keeping their
 * concrete runtime class. The factory hands out a wrapping adapter for any type assignable to
 * targetType. That adapter writes the runtime class name as the single key of an object and
 * delegates the inner value to the adapter Moshi would have chosen without this factory. It caches
 * those delegate adapters by class name.
 */
package com.ixroro.data.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.LinkedHashMap

class TypeValueAdapterFactory<T>(private val targetType : Class<T>) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Returning null tells Moshi to try the next factory for unrelated types.
        if (!targetType.isAssignableFrom(rawType)) {
            return null
        }

        return TypeValueAdapter(this, annotations, moshi)
    }

    // Values are wrapped as {"<runtime class name>": <value>} so the concrete type can be restored.
    private class TypeValueAdapter<T>(
        private val factory : TypeValueAdapterFactory<T>,
        private val annotations: Set<Annotation>,
        private val moshi: Moshi): JsonAdapter<T>() {
        private val instanceAdapters: MutableMap<String, JsonAdapter<T>> = LinkedHashMap<String, JsonAdapter<T>>()

        override fun fromJson(reader: JsonReader): T? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            }

            reader.beginObject()
            val className = reader.nextName()
            val loadedType = try {
                // The class is loaded without running its static initializers.
                Class.forName(className, false, javaClass.classLoader)
            } catch (e: ClassNotFoundException) {
                throw JsonDataException("Unknown type $className at ${reader.path}")
            }
            // Rejects names that load but are not subtypes of targetType.
            if (!factory.targetType.isAssignableFrom(loadedType)) {
                throw JsonDataException("Unexpected type $className at ${reader.path}")
            }
            @Suppress("UNCHECKED_CAST")
            val targetType = loadedType as Class<out T>
            // nextAdapter skips this factory, so the delegate is the concrete class's ordinary
            // adapter rather than another wrapper; without that, reading would recurse back into
            // this adapter.
            val obj = getAdapter(targetType).fromJson(reader)
            // A second key in the wrapper object makes endObject throw.
            reader.endObject()

            return obj

        }

        override fun toJson(writer: JsonWriter, value: T?) {
            if (value == null) {
                writer.nullValue()
                return
            }

            @Suppress("UNCHECKED_CAST")
            val targetType = Types.getRawType((value as Any)::class.java) as Class<out T>
            val instanceName = targetType.name
            val adapter = getAdapter(targetType)

            writer.beginObject()
            writer.name(instanceName)
            adapter.toJson(writer, value)
            writer.endObject()
        }

        private fun getAdapter(type: Class<out T>): JsonAdapter<T> {
            val name = type.name
            var adapter = instanceAdapters[name]
            if (adapter == null) {
                adapter = moshi.nextAdapter<T>(factory, type, annotations)
                instanceAdapters[name] = adapter
            }
            return adapter!!
        }
    }
}
