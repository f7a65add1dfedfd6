/*
 * Looks a string up in the map; an absent key returns the input unchanged.
 */
package com.ixroro.model

import java.io.Serializable

data class EventStrings(val map: Map<String, String>) : Serializable {
    fun mapString(value: String?): String? = if (map.containsKey(value)) map[value] else value
}
