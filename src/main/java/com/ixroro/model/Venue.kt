/*
 * Holds a venue's address, name and number, compared by value.
 */
package com.ixroro.model

data class Venue(val address: String, val name: String, val num: Int)
