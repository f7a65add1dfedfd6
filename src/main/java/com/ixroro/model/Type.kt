/*
 * Describes a serializable type record with display fields, a sort order and named, numbered
 * subtypes.
 */
package com.ixroro.model

data class Type(
    val id: String,
    val confId: String,
    val name: String,
    val letter: String,
    val sortOrder: Int,
    val num: Int,
    val subtypes: Collection<Subtype>,
    val color: String
) : java.io.Serializable {
    data class Subtype(val name: String, val num: Int) : java.io.Serializable
}
