/*
 * Sends a user's reaction on one comment to the server and returns the resulting
 * CommentReactionResponse as a Result. The post and comment ids go into the URL path, while the
 * user id and reaction go into the JSON body. Status, envelope and data checks decide the outcome.
 * Any exception from building, sending or parsing is returned as a failure.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.CommentReactionResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class ToggleCommentReactionBlock(
    private val api: ApiClient,
    private val userId: String,
    private val reaction: String,
    private val postId: String,
    private val commentId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<CommentReactionResponse> {
        return try {
            val body = api.gson.toJson(mapOf("userId" to userId, "reaction" to reaction))
                .toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("${api.preferences.serverUrl}/api/feed/posts/$postId/comments/$commentId/reaction")
                .post(body)
                .build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                val type = TypeToken.getParameterized(ApiResponse::class.java, CommentReactionResponse::class.java).type
                // A body that yields no envelope throws here or on the next line, and the outer
                // catch returns it as the failure.
                val parsed = api.gson.fromJson<com.ixtafen.ravenlink.data.ApiResponse<com.ixtafen.ravenlink.data.CommentReactionResponse>>(text, type)
                val data = parsed.data
                if (!response.isSuccessful || !parsed.success || data == null) {
                    // The server's message is preferred, and the fixed text is used only when the
                    // envelope has none.
                    Result.failure(Exception(parsed.message ?: "Gagal memperbarui reaksi komentar"))
                } else {
                    Result.success(data)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
