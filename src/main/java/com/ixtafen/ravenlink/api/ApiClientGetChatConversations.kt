/*
 * Loads a user's chat conversations on the IO dispatcher and returns them as a Result, turning
 * server-reported failures and thrown exceptions alike into Result.failure.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.ChatConversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URLEncoder

suspend fun ApiClient.getChatConversationsRequest(userId: String): Result<List<ChatConversation>> = withContext(Dispatchers.IO) {
    try {
        // The id is URL-encoded because it goes into a query string, where characters such as & or
        // spaces would otherwise break the parameter.
        val encodedUserId = URLEncoder.encode(userId, "UTF-8")
        val url = "${preferences.serverUrl}/api/chat/conversations?userId=$encodedUserId"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = TypeToken.getParameterized(
                ApiResponse::class.java,
                TypeToken.getParameterized(List::class.java, ChatConversation::class.java).type
            ).type
            val parsed = gson.fromJson<ApiResponse<List<ChatConversation>>>(body, type)

            if (response.isSuccessful && parsed.success) {
                Result.success(parsed.data ?: emptyList())
            } else {
                // The server's message is preferred, and the fixed text is used only when that
                // message is absent.
                Result.failure(Exception(parsed.message ?: "Gagal memuat percakapan"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
