package com.ixroro.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes the request on. Error answers keep their HTTP code and body, which Retrofit buffers, so
 * RetrofitException reads the body from the HttpException's response.
 */
class ErrorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
