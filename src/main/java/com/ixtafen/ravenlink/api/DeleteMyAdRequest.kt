/*
 * Deletes one of the user's own ads with an HTTP DELETE on the IO dispatcher, then reads the JSON
 * reply to decide the outcome.
 */
package com.ixtafen.ravenlink.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

internal suspend fun ApiClient.deleteMyAdRequest(adId: String, userId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val url = "${preferences.getServerUrl()}/api/ads/$adId/self?userId=$userId"
            val request = Request.Builder().url(url).delete().build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val json = JSONObject(response.body?.string() ?: "")
                // Only the reply's success flag decides, not the HTTP status. An empty body makes
                // JSONObject throw, and the catch turns that into a failure.
                if (json.optBoolean("success", false)) Result.success(true)
                else Result.failure(Exception(json.optString("message", "Gagal menghapus iklan")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
