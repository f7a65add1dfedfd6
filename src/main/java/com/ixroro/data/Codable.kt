/*
 * Lets a data type convert itself into its core type T.
 */
package com.ixroro.data

import java.net.MalformedURLException

interface Codable<T> {

    @Throws(MalformedURLException::class)
    fun toCore(): T
}
