/*
 * Sends a PUT to the read-all notifications endpoint with the user and category as a JSON body,
 * and returns the unread count the server reports afterwards. Any thrown error, including a body
 * that is not JSON, becomes a failed Result instead of propagating.
 */
package com.ixtafen.ravenlink.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun ApiClient.markAllNotificationsReadRequest(userId: String, category: String): Result<Int> = try {
    val json = JSONObject().apply {
        put("userId", userId)
        put("category", category)
    }
    val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    val request = Request.Builder()
        .url("${preferences.getServerUrl()}/api/notifications/read-all")
        .method("PUT", body)
        .build()
    ApiClient.httpClient.newCall(request).execute().use { response ->
        val bodyStr = response.body?.string() ?: ""
        val root = JSONObject(bodyStr)
        // Both the HTTP status and the body's success flag must hold; a missing data object or
        // count yields 0.
        if (response.isSuccessful && root.optBoolean("success", false)) {
            val data = root.optJSONObject("data")
            Result.success(data?.optInt("unreadCount", 0) ?: 0)
        } else {
            Result.failure(Exception(root.optString("message", "Gagal menandai semua dibaca")))
        }
    }
} catch (e: Exception) {
    Result.failure(e)
}
