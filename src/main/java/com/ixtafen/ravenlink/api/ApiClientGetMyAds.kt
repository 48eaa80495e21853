/*
 * Fetches one user's ads with a blocking GET on the IO dispatcher and returns the decoded reply as
 * a Result, so exceptions are returned as failures instead of being thrown.
 */
package com.ixtafen.ravenlink.api

import com.ixtafen.ravenlink.data.UserAdsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

internal suspend fun ApiClient.getMyAdsRequest(userId: String): Result<UserAdsResponse?> = withContext(Dispatchers.IO) {
    return@withContext try {
        val url = "${preferences.getServerUrl()}/api/ads/my-ads?userId=$userId"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val payload = gson.fromJson(body, UserAdsResponse::class.java)
            // An empty body decodes to null, so it fails like a payload whose success flag is
            // false, with the server message or the fixed fallback.
            if (payload == null || !payload.success) Result.failure(Exception(payload?.message ?: "Gagal memuat iklan saya"))
            else Result.success(payload)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
