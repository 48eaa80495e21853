/*
 * Asks the server to enable creator monetization for a user and returns the server's message. Runs
 * on the IO dispatcher, sends only userId, and reads the reply with org.json.
 */
package com.ixtafen.ravenlink.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun ApiClient.applyCreatorMonetizationRequest(userId: String): Result<String> {
    return withContext(Dispatchers.IO) {
        try {
            val json = JSONObject().apply {
                put("userId", userId)
            }

            val mediaType = try { "application/json".toMediaType() } catch (_: IllegalArgumentException) { null }
            val requestBody = json.toString().toRequestBody(mediaType)
            val request = Request.Builder()
                .url("${preferences.getServerUrl()}/api/monetization/apply")
                .method("POST", requestBody)
                .build()

            ApiClient.httpClient.newCall(request).execute().use { response ->
                val responseBody = response.body?.string().orEmpty()
                // A body that is not a JSON object makes this constructor throw, and the outer
                // catch turns that into a failure.
                val responseJson = JSONObject(responseBody)

                // optBoolean defaults to false, so a reply without a success field fails even on a
                // 2xx status. A message field, when present, replaces the default text in either
                // branch.
                if (response.isSuccessful && responseJson.optBoolean("success", false)) {
                    Result.success(responseJson.optString("message", "Monetisasi kreator berhasil diaktifkan"))
                } else {
                    Result.failure(Exception(responseJson.optString("message", "Gagal mengaktifkan monetisasi")))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
