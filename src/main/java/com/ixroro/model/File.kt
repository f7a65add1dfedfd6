/*
 * Pairs a file's path with its name as a serializable value.
 */
package com.ixroro.model

import java.io.Serializable

data class File(val path: String, val name: String) : Serializable
