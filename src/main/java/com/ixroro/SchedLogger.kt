/*
 * Sends debug and error logs under one tag; a null message is logged as an empty string.
 */
package com.ixroro

import android.util.Log

object SchedLogger {
    private const val TAG = "Sched"

    fun d(message: String?) {
        Log.d(TAG, message ?: "")
    }

    fun e(t: Throwable?) {
        Log.e(TAG, t?.message ?: "", t)
    }

    fun e(t: Throwable?, message: String?) {
        Log.e(TAG, message ?: "", t)
    }

    fun e(message: String?) {
        Log.e(TAG, message ?: "")
    }
}
