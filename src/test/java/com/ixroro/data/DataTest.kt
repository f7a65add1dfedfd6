/*
 * Checks, without the service or Harness, how stored prefs and conversions of service answers
 * handle left-out data. The cases are an unset custom page, a null entry among sealed status
 * values, a map with no center, and config and search items with no time zone or option count.
 * Each conversion is called directly through toCore on a hand-built response object.
 */
package com.ixroro.data

import com.ixroro.App
import com.ixroro.data.config.EventConfigResponse
import com.ixroro.data.map.GeoMapResponse
import com.ixroro.data.search.EventSearchResponse
import com.ixroro.model.GeoMap
import com.ixroro.model.MySchedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** Stored data and the conversions of the service's answers, on payloads that leave fields out. */
@RunWith(RobolectricTestRunner::class)
class DataTest {

    @Test
    fun customPageIsNullBeforeOneIsStored() {
        assertNull(App.component().prefs().customPage)
    }

    @Test
    fun aNullSealedValueIsReadAsNull() {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, MySchedItem.SessionStatus::class.java)
        val adapter: JsonAdapter<Map<String, MySchedItem.SessionStatus?>> = App.component().moshi().adapter(type)
        val added = MySchedItem.SessionStatus.Added::class.java.name
        // A sealed value is written as an object keyed by its subclass's full class name. A JSON
        // null entry stays null in the map instead of failing the read.
        assertEquals(mapOf("a" to null, "b" to MySchedItem.SessionStatus.Added),
                adapter.fromJson("""{"a": null, "b": {"$added": {}}}"""))
    }

    @Test
    fun mapWithoutCenterFocusesOnTheFirstFeature() {
        val meta = GeoMapResponse.Meta("Harbour", tz = "UTC", tz_offset = 0.0, status = "active", starts = 0, ends = 0)
        val feature = GeoMapResponse.Feature(GeoMapResponse.Feature.Geometry(arrayOf(10.0, 50.0)), "1",
                GeoMapResponse.Feature.Properties(distance = null, description = null))
        // With no center given, the first feature's pair [10.0, 50.0] becomes the center
        // Coordinates(50.0, 10.0), its two values swapped.
        assertEquals(GeoMap.Coordinates(50.0, 10.0), GeoMapResponse("FeatureCollection", meta, listOf(feature)).toCore().center)
    }

    @Test
    fun configWithoutTimezoneOrOptionCountConverts() {
        val option = EventConfigResponse.Option("o1", "Morning")
        val config = EventConfigResponse.EventConfig(timezone = null,
                filters = listOf(EventConfigResponse.Filter("f1", "Time", listOf(option)))).toCore()
        // A null timezone converts to GMT, and an option built without a count gets 0.
        assertEquals("GMT", config.timeZone.id)
        assertEquals(0, config.filters.first().options.first().num)
    }

    @Test
    fun searchItemKeepsTheLocaleCountryAndConvertsWithoutTimezone() {
        val item = EventSearchResponse.EventSearchItem(base = "https://harbour.example.org", title = "Harbour", group = "Current").toCore()
        // With no locale or timezone set on the item, it converts to Locale.US and GMT.
        assertEquals(Locale.US, item.locale)
        assertEquals("GMT", item.timeZone.id)
    }
}
