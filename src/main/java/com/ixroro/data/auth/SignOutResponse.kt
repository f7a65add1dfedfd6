/*
 * Serializable sign-out reply holding an optional token expiry and a result with a nullable
 * string.
 */
package com.ixroro.data.auth

import java.io.Serializable

data class SignOutResponse (
        var token_expiry : Long? = null,
        var result: Result)
    : Serializable {

    data class Result (
            var result: String?) : Serializable {
    }
}
