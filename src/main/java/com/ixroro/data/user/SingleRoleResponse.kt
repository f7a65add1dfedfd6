/*
 * Pairs an optional token expiry with a single role person result.
 */
package com.ixroro.data.user

data class SingleRoleResponse(
    var tokenExpiry: Long? = null,
    val result: RoleResponse.Person
)
