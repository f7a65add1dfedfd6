/*
 * Checks two extensions: an indexed set on a nullable mutable map writes into that map, and
 * endTimeStamp falls back to Long.MIN_VALUE when the string has no separator.
 */
package com.ixroro.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class ExtensionsTest {

    @Test
    fun setPutsIntoTheMapItself() {
        val map: MutableMap<String, Int>? = mutableMapOf()
        map["a"] = 1
        assertEquals(mapOf("a" to 1), map)
    }

    @Test
    fun endTimeStampWithoutSeparatorFallsBack() {
        assertEquals(Long.MIN_VALUE, "1700000000".endTimeStamp)
    }
}
