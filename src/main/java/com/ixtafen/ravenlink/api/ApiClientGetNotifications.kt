/*
 * Loads a user's notifications for one category on the IO dispatcher and flattens the server
 * payload into a NotificationsListResult. The query values are percent-encoded, no cache is used,
 * and any exception comes back as a failed Result.
 */
package com.ixtafen.ravenlink.api

import android.net.Uri
import com.ixtafen.ravenlink.data.NotificationsListResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request

internal suspend fun ApiClient.getNotificationsRequest(
    userId: String,
    category: String,
    unreadOnly: Boolean,
    limit: Int
): Result<NotificationsListResult?> = withContext(Dispatchers.IO) {
    return@withContext try {
        val cleanServerUrl = preferences.getServerUrl()
        // Encoding stops a value from splitting the query string; for example, the category "a&b"
        // is sent as "a%26b".
        val encodedUserId = Uri.encode(userId)
        val encodedCategory = Uri.encode(category)
        val requestUrl = "$cleanServerUrl/api/notifications?userId=$encodedUserId&category=$encodedCategory&unreadOnly=$unreadOnly&limit=$limit"
        // FORCE_NETWORK skips any stored response, so every call reaches the server.
        val request = Request.Builder().url(requestUrl)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .get()
            .build()
        ApiClient.httpClient.newCall(request).execute().use { response ->
            val responseBody = response.body?.string().orEmpty()
            val payload = gson.fromJson(responseBody, ApiClient.NotificationsApiPayload::class.java)
            // Success needs three things at once: a 2xx status, a non-null payload and a true
            // success flag.
            val isSuccess = response.isSuccessful && payload != null && payload.success
            if (isSuccess) {
                // If the data list is missing, it becomes an empty list instead of failing the
                // whole call.
                val notifications = payload.data.orEmpty()
                Result.success(
                    NotificationsListResult(
                        unreadCount = payload.unreadCount,
                        notificationsEnabled = payload.notificationsEnabled,
                        pollIntervalSeconds = payload.pollIntervalSeconds,
                        items = notifications
                    )
                )
            } else {
                Result.failure(Exception(payload?.message ?: "Gagal memuat notifikasi"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
