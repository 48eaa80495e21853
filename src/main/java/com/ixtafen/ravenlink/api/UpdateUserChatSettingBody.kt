/*
 * Sets whether a user accepts chats by sending a PUT with a one-field JSON body to that user's
 * chat-setting endpoint, and returns the updated User from the ApiResponse envelope. Success needs
 * a 2xx status, a true success flag and non-null data. Anything else, including transport or parse
 * exceptions, becomes a failed Result.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// ==========================================
// User Preference Toggle
// ==========================================
internal class UpdateUserChatSettingBody(
    private val client: ApiClient,
    private val userId: String,
    private val allowUserChat: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<User> = try {
        // JSONObject stores the Boolean as a JSON literal rather than a string, so the body reads
        // {"allowUserChat":true} or {"allowUserChat":false}.
        val json = JSONObject().apply { put("allowUserChat", allowUserChat) }.toString()
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())

        val url = "${client.preferences.serverUrl}/api/user/$userId/chat-setting"
        val request = Request.Builder()
            .url(url)
            .method("PUT", requestBody)
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = TypeToken.getParameterized(ApiResponse::class.java, User::class.java).type
            val parsed: ApiResponse<User> = client.gson.fromJson(body, type)

            if (response.isSuccessful && parsed.success && parsed.data != null) Result.success(parsed.data)
            else Result.failure(Exception(parsed.message ?: "Gagal memperbarui pengaturan chat"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
