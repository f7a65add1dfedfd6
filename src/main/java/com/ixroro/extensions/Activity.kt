/*
 * Starts a coroutine in the global scope only when the receiving activity is neither finishing nor
 * destroyed; otherwise the block is silently dropped.
 */
package com.ixroro.extensions

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

inline fun Activity.launchIfActivityValid(
    context: CoroutineContext,
    noinline block: suspend CoroutineScope.() -> Unit
) {
    if (!isFinishing && !isDestroyed) {
        GlobalScope.launch(context, CoroutineStart.DEFAULT, block)
    }
}
