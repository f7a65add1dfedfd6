/*
 * Wraps a single MySchedItem result with an optional token expiry, which Moshi reads from the JSON
 * key "token_expiry".
 */
package com.ixroro.data.schedule

import com.squareup.moshi.Json
import java.io.Serializable

data class SingleMySchedResponse (
    @Json(name = "token_expiry")
    var tokenExpiry: Long? = null,
    val result: MySchedResponse.MySchedItem
) : Serializable
