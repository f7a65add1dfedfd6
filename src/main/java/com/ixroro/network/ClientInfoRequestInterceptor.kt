package com.ixroro.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client name and version as query parameters to every request.
 */
class ClientInfoRequestInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url().newBuilder()
            .addQueryParameter(SchedApi.PARAM_CLIENT, SchedApi.CLIENT)
            .addQueryParameter(SchedApi.PARAM_CLIENT_VERSION, SchedApi.CLIENT_VERSION)
            .build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
