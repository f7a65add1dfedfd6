package com.ixroro.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds each (name, value) pair as a request header; null or empty adds none.
 */
class HeaderRequestInterceptor(private val pairs: List<Pair<String, String>>?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (pairs.isNullOrEmpty()) {
            return chain.proceed(chain.request())
        }
        val builder = chain.request().newBuilder()
        pairs.forEach { (name, value) -> builder.addHeader(name, value) }
        return chain.proceed(builder.build())
    }
}
