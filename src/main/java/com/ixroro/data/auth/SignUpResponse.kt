/*
 * Models a sign-up reply as an optional token expiry wrapping a serializable result record.
 */
package com.ixroro.data.auth

import java.io.Serializable

data class SignUpResponse(
        var token_expiry: Long? = null,
        var result: Result
) : Serializable {

    data class Result(
            var status: String,
            var username: String,
            var password: String,
            var id: String,
            var modified: Long = 0L
    ) : Serializable
}
