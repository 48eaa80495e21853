/*
 * Runs every outgoing OkHttp request through this interceptor. It fills in device id, bearer
 * Authorization, signature and app version headers from ApiClient's shared values. Each header is
 * added only when the request lacks it and, for the stored values, only when that value is
 * non-blank.
 */
package com.ixtafen.ravenlink.api

import okhttp3.Interceptor
import okhttp3.Response

// Adds the default headers unless the request already carries them.
internal class DefaultHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceId = ApiClient.sessionCookie
        val token = ApiClient.authToken
        val signature = ApiClient.refreshToken
        val original = chain.request()
        val builder = original.newBuilder()
        // A header the caller already set wins. A blank stored value is skipped, so no empty
        // header is ever sent.
        if (deviceId.isNotBlank() && original.header("X-Device-Id") == null) {
            builder.header("X-Device-Id", deviceId)
        }
        if (token.isNotBlank() && original.header("Authorization") == null) {
            builder.header("Authorization", "Bearer $token")
        }
        if (signature.isNotBlank() &&
            original.header("X-App-Signature") == null
        ) {
            builder.header("X-App-Signature", signature)
        }
        // The version header is added whenever it is missing, even when no stored value is
        // present.
        if (original.header("X-App-Version") == null) {
            builder.header("X-App-Version", "1.4")
        }
        return chain.proceed(builder.build())
    }
}
