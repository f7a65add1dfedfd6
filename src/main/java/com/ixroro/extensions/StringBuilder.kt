/*
 * Appends non-blank values, separating them with a line break after any existing content.
 */
package com.ixroro.extensions

fun StringBuilder.appendLineIfNeeded(value: String): StringBuilder {
    if (value.isNotNullOrBlank()) {
        if (this.length > 0) {
            this.appendln()
        }
        this.append(value)
    }
    return this
}
