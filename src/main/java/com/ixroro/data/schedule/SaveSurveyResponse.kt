/*
 * Models the reply to saving a survey: a nested status and result collection, plus an optional
 * token expiry.
 */
package com.ixroro.data.schedule

data class SaveSurveyResponse(
    val result: Result? = null,
    val token_expiry: Long? = null
) {
    data class Result(
        val status: String? = null,
        val result: Collection<Any>? = emptyList()
    )
}
