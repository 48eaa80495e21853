/*
 * Marks one notification read by sending a PUT with the user id to a path built from the
 * notification id, and returns the unread count the server reports afterwards.
 */
package com.ixtafen.ravenlink.api

import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun ApiClient.markNotificationReadRequest(notificationId: String, userId: String): Result<Int> = try {
    val json = JSONObject().apply { put("userId", userId) }
    val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    // The id is URI-encoded so characters such as slashes stay within a single path segment.
    val request = Request.Builder()
        .url("${preferences.getServerUrl()}/api/notifications/${Uri.encode(notificationId)}/read")
        .method("PUT", body)
        .build()
    ApiClient.httpClient.newCall(request).execute().use { response ->
        val bodyStr = response.body?.string() ?: ""
        // An empty body makes this constructor throw, and the outer catch turns that into a
        // failure.
        val root = JSONObject(bodyStr)
        if (response.isSuccessful && root.optBoolean("success", false)) {
            val data = root.optJSONObject("data")
            Result.success(data?.optInt("unreadCount", 0) ?: 0)
        } else {
            Result.failure(Exception(root.optString("message", "Gagal menandai dibaca")))
        }
    }
} catch (e: Exception) {
    Result.failure(e)
}
