/*
 * Resolves a shared-link target by sending a GET to the share-resolve endpoint and decoding the
 * typed data payload from the reply.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.SharedTargetResolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request

internal suspend fun ApiClient.resolveSharedTargetRequest(
    type: String,
    targetId: String,
    viewerId: String,
    refCode: String?
): Result<SharedTargetResolution> = withContext(Dispatchers.IO) {
    try {
        // Each query value is percent-encoded with Uri.encode, so a target id "a b" becomes
        // "a%20b".
        val url = buildString {
            append("${preferences.serverUrl}/api/share/resolve?")
            append("type=").append(android.net.Uri.encode(type)).append("&")
            append("id=").append(android.net.Uri.encode(targetId)).append("&")
            append("viewerId=").append(android.net.Uri.encode(viewerId))
            // The ref parameter is added only when refCode is non-null and not blank, and it is
            // trimmed first.
            if (!refCode.isNullOrBlank()) {
                append("&ref=").append(android.net.Uri.encode(refCode.trim()))
            }
        }
        // FORCE_NETWORK makes the call skip the HTTP cache, so the resolution is always fetched
        // from the server.
        val request = Request.Builder()
            .url(url)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .get()
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = object : TypeToken<ApiResponse<SharedTargetResolution>>() {}.type
            val res = gson.fromJson<ApiResponse<SharedTargetResolution>>(body, type)
            // Success also needs a non-null data object; otherwise the server message or a default
            // becomes the failure text.
            if (response.isSuccessful && res.success && res.data != null) {
                Result.success(res.data)
            } else {
                Result.failure(Exception(res.message ?: "Gagal membuka tautan berbagi"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
