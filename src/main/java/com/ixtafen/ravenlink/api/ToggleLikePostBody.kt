/*
 * Posts a user's reaction to a feed post's like endpoint and reports only whether the HTTP status
 * was 2xx. The response body is never read or parsed.
 */
package com.ixtafen.ravenlink.api

import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class ToggleLikePostBody(
    private val client: ApiClient,
    private val userId: String,
    private val reaction: String,
    private val postId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Boolean> = try {
        val json = client.gson.toJson(
            mapOf(
                "userId" to userId,
                "reaction" to reaction
            )
        )
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url("${client.preferences.serverUrl}/api/feed/posts/$postId/like")
            .method("POST", requestBody)
            .build()

        // A non-2xx status yields Result.success(false), not a failure. Only thrown exceptions,
        // such as network errors, become failures.
        ApiClient.httpClient.newCall(request).execute().use { response ->
            Result.success(response.isSuccessful)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
