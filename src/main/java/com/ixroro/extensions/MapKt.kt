package com.ixroro.extensions

/**
 * A null receiver is a no-op.
 */
operator fun <K, V> MutableMap<K, out V>?.set(key: K, value: V) {
    this?.toMutableMap()?.put(key, value)
}
