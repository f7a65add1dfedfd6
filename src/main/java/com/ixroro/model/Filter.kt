/*
 * Describes a filter by id and name, with a collection of options each carrying an id, name and
 * num.
 */
package com.ixroro.model

import java.io.Serializable

data class Filter(
    val id: String,
    val name: String,
    val options: Collection<Option>) : Serializable {

    data class Option(val id: String, val name: String, val num: Int) : Serializable
}
