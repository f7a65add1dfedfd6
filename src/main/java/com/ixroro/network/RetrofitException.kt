package com.ixroro.network

import com.ixroro.data.ErrorResponse
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * A failed call. For an HTTP error the message starts with the code and errorResponse holds the
 * parsed error body ({status, message}), or null when the body is not one.
 */
class RetrofitException(
    message: String,
    cause: Throwable,
    val errorResponse: ErrorResponse?
) : RuntimeException(message, cause) {

    companion object {
        fun from(throwable: Throwable, retrofit: Retrofit): RetrofitException {
            if (throwable is RetrofitException) return throwable
            if (throwable is HttpException) {
                val errorResponse = errorResponse(throwable, retrofit)
                val message = errorResponse?.message ?: throwable.message()
                return RetrofitException("${throwable.code()} $message", throwable, errorResponse)
            }
            return RetrofitException(throwable.message ?: throwable.javaClass.simpleName, throwable, null)
        }

        private fun errorResponse(e: HttpException, retrofit: Retrofit): ErrorResponse? {
            val body = e.response()?.errorBody() ?: return null
            return try {
                retrofit.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, arrayOf())
                    .convert(body)
            } catch (ignored: Exception) {
                null
            }
        }
    }
}
