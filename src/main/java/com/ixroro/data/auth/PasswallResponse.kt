/*
 * Serializable reply holding an optional token expiry and a result with a nullable token.
 */
package com.ixroro.data.auth

import java.io.Serializable

data class PasswallResponse (
        var token_expiry : Long? = null,
        var result: Result)
    : Serializable {

    data class Result (
        var token: String?) : Serializable {
    }
}
