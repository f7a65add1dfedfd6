/*
 * Builds the app-wide Dagger graph when the process starts and hands it out through component(),
 * which screen components take as their dependency. It also holds the Moshi factories for
 * sealed-class values: one TypeValueAdapterFactory per listed hierarchy, then a fallback that
 * turns any Kotlin object into one shared instance.
 */
package com.ixroro

import android.app.Application
import com.ixroro.data.adapter.TypeValueAdapterFactory
import com.ixroro.di.component.AppComponent
import com.ixroro.di.component.DaggerAppComponent
import com.ixroro.di.module.AppModule
import com.ixroro.model.Config
import com.ixroro.model.GeoMap
import com.ixroro.model.MySchedItem
import com.ixroro.model.SessionResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any activity starts; calling component() earlier throws, as the lateinit
        // field is still unset.
        component = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }

    companion object {
        private lateinit var component: AppComponent

        fun component(): AppComponent = component
    }

    /**
     * The sealed classes PrefManager stores keep their concrete type on a round trip; their
     * `object` cases come back as the same instances.
     */
    object SealedClassAdapters {
        /**
         * The last factory answers only for a type whose Kotlin class has an objectInstance and
         * returns null otherwise, so Moshi tries its other factories.
         */
        val SEALED_CLASS_FACTORIES: List<JsonAdapter.Factory> = listOf(
                TypeValueAdapterFactory(Config.Status::class.java),
                TypeValueAdapterFactory(SessionResult.Status::class.java),
                TypeValueAdapterFactory(SessionResult.SeatStatus::class.java),
                TypeValueAdapterFactory(GeoMap.Geometry::class.java),
                TypeValueAdapterFactory(GeoMap.MarkerSize::class.java),
                TypeValueAdapterFactory(GeoMap.Property::class.java),
                TypeValueAdapterFactory(MySchedItem.SessionStatus::class.java),
                JsonAdapter.Factory { type, _, _ ->
                    Types.getRawType(type).kotlin.objectInstance?.let { ObjectAdapter(it) }
                })
    }

    /**
     * Writes {} and, on reading, skips whatever JSON value is there and returns the stored
     * instance.
     */
    private class ObjectAdapter(private val instance: Any) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any {
            reader.skipValue()
            return instance
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject().endObject()
        }
    }
}
