/*
 * Visibility shortcuts for views, plus a snackbar helper that posts to the main dispatcher through
 * the global scope so it may be called from any thread.
 */
package com.ixroro.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.snackbar(message: String, length: Int = Snackbar.LENGTH_LONG) {
    GlobalScope.launch(Dispatchers.Main) {
        Snackbar.make(this@snackbar, message, length).show()
    }
}
