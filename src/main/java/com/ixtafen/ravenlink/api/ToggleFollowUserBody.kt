/*
 * Sends a POST to the target user's follow endpoint, with the acting user's id in a JSON body, and
 * parses the reply as an ApiResponse wrapping a FollowResult. Every outcome comes back as a Result
 * rather than a thrown exception, including network and parse errors.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.FollowResult
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class ToggleFollowUserBody(
    private val client: ApiClient,
    private val currentUserId: String,
    private val targetUserId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<FollowResult> = try {
        val json = client.gson.toJson(mapOf("currentUserId" to currentUserId))
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url("${client.preferences.serverUrl}/api/user/$targetUserId/follow")
            .method("POST", requestBody)
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = TypeToken.getParameterized(ApiResponse::class.java, FollowResult::class.java).type
            val parsed: ApiResponse<FollowResult> = client.gson.fromJson(body, type)

            // Success needs all three: a 2xx status, a true success flag in the envelope and
            // non-null data. For example, a 200 reply whose envelope has success=false still ends
            // as a failure carrying the server's message.
            if (response.isSuccessful && parsed.success && parsed.data != null) {
                Result.success(parsed.data)
            } else {
                Result.failure(Exception(parsed.message ?: "Gagal memproses follow/unfollow"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
