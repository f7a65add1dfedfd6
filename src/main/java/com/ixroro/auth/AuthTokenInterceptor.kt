/*
 * Rewrites the URL of each outgoing request. A non-blank passwall token is added as the passwall
 * parameter, then a non-blank account token as user_token unless the path contains site/sync.
 */
package com.ixroro.auth

import com.ixroro.extensions.isNotNullOrBlank
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(private val authManager: AuthManager) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val accountToken = authManager.getAccountToken()
        val passwallToken = authManager.getPasswallToken()
        // The passwall step runs first, so a request to /a with both tokens set becomes
        // /a?passwall=P&user_token=U.
        val url =
            chain.request().url().let {
                if (passwallToken.isNotNullOrBlank()) {
                    it.newBuilder()
                            .addQueryParameter("passwall", passwallToken)
                            .build()
                } else {
                    it
                }
            }.let {
                // The sync endpoint is called without the user token
                if (accountToken.isNotNullOrBlank() && !it.encodedPath().contains("site/sync")) {
                    it.newBuilder()
                            .addQueryParameter("user_token", accountToken)
                            .build()
                } else {
                    it
                }
            }

        // Only the URL changes, and the method, headers and body are taken from the original
        // request.
        val newRequest = chain.request().newBuilder().url(url).build()
        return chain.proceed(newRequest)
    }
}
