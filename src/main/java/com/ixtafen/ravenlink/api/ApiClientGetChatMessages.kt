/*
 * Loads the messages exchanged between two users on the IO dispatcher and returns them as a
 * Result, using the same request, parse and check flow as the other list fetchers here.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URLEncoder

suspend fun ApiClient.getChatMessagesRequest(userId: String, otherUserId: String): Result<List<ChatMessage>> = withContext(Dispatchers.IO) {
    try {
        // Both ids are URL-encoded separately so each stays a single query parameter; an id
        // containing & would otherwise split into an extra parameter.
        val encodedUserId = URLEncoder.encode(userId, "UTF-8")
        val encodedOtherUserId = URLEncoder.encode(otherUserId, "UTF-8")
        val url = "${preferences.serverUrl}/api/chat/messages?userId=$encodedUserId&otherUserId=$encodedOtherUserId"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = TypeToken.getParameterized(
                ApiResponse::class.java,
                TypeToken.getParameterized(List::class.java, ChatMessage::class.java).type
            ).type
            val parsed = gson.fromJson<ApiResponse<List<ChatMessage>>>(body, type)

            // Success needs both response.isSuccessful and the body's success flag, and a null
            // data list becomes an empty one.
            if (response.isSuccessful && parsed.success) {
                Result.success(parsed.data ?: emptyList())
            } else {
                Result.failure(Exception(parsed.message ?: "Gagal memuat pesan"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
