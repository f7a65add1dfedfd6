/*
 * Serializable forgot-password reply holding an optional token expiry and a result message.
 */
package com.ixroro.data.auth

import java.io.Serializable

data class ForgotPasswordResponse (
        var token_expiry : Long? = null,
        var result: Result)
    : Serializable {

    data class Result (
            var message: String) : Serializable {
    }
}
