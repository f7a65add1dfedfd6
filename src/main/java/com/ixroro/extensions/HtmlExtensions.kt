/*
 * Converts possibly null HTML text into styled text, returning an empty string for null or blank
 * input.
 */
package com.ixroro.extensions

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html

@SuppressLint("NewApi")
fun String?.fromHtml(): CharSequence {
    if (this.isNullOrBlank()){
       return ""
    }
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this)
    }
}
