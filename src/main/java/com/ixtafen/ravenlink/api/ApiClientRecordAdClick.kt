/*
 * Posts an empty JSON object to the click endpoint for an ad. The response is closed unread, so
 * only a thrown exception produces a failure.
 */
package com.ixtafen.ravenlink.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun ApiClient.recordAdClickRequest(adId: String): Result<Unit> = try {
    val url = "${preferences.getServerUrl()}/api/ads/$adId/click"
    val body = "{}".toRequestBody("application/json".toMediaTypeOrNull())
    val request = Request.Builder().url(url).method("POST", body).build()
    ApiClient.httpClient.newCall(request).execute().close()
    Result.success(Unit)
} catch (e: Exception) {
    Result.failure(e)
}
