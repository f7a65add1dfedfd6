/*
 * Enables map[key] = value on nullable covariant maps; a null receiver is ignored.
 */
package com.ixroro.extensions

@Suppress("UNCHECKED_CAST")
operator fun <K, V> MutableMap<K, out V>?.set(key: K, value: V) {
    (this as MutableMap<K, V>?)?.put(key, value)
}
