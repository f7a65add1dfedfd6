package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val asyncJob = SupervisorJob()

/**
 * Starts [block] on the main thread, where its callers touch views.
 */
fun launchAsync(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.Main + asyncJob).launch(block = block)

/**
 * Runs [block] off the main thread and returns its value to the caller's coroutine.
 */
suspend fun <T> asyncAwait(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.IO, block)

/**
 * Cancels every coroutine that [launchAsync] started and has not finished.
 */
fun cancelAllAsync() = asyncJob.cancelChildren()
