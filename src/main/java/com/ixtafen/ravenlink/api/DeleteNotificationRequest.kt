/*
 * Deletes a notification for a user with an HTTP DELETE on the IO dispatcher and returns the
 * unread count the server reports afterwards.
 */
package com.ixtafen.ravenlink.api

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

internal suspend fun ApiClient.deleteNotificationRequest(notificationId: String, userId: String): Result<Int> = withContext(Dispatchers.IO) {
        try {
            // Both ids are encoded so reserved characters cannot break the path or the query.
            val url = "${preferences.getServerUrl()}/api/notifications/${Uri.encode(notificationId)}?userId=${Uri.encode(userId)}"
            val request = Request.Builder().url(url).delete().build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val json = JSONObject(response.body?.string() ?: "")
                // Success needs both a 2xx status and a true success flag.
                if (response.isSuccessful && json.optBoolean("success", false)) {
                    // A missing data object or unreadCount field yields 0.
                    val unreadCount = json.optJSONObject("data")?.optInt("unreadCount", 0) ?: 0
                    Result.success(unreadCount)
                } else {
                    Result.failure(Exception(json.optString("message", "Gagal menghapus notifikasi")))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
