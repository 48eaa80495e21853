/*
 * Posts a comment to a feed post and returns the created Comment. Optional reply fields go into a
 * Gson-serialized map, and the reply is parsed back as ApiResponse<Comment>. Network and parse
 * errors become a failed Result instead of being thrown.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.Comment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun ApiClient.addCommentRequest(userId: String, comment: String, parentId: String? = null, replyToUserName: String? = null, postId: String): Result<Comment> {
    return withContext(Dispatchers.IO) {
        try {
            val json = mutableMapOf(
                "userId" to userId,
                "comment" to comment
            )
            // A null or empty parentId or replyToUserName is left out of the JSON, so a top-level
            // comment sends only userId and comment.
            if (!parentId.isNullOrEmpty()) json["parentId"] = parentId
            if (!replyToUserName.isNullOrEmpty()) json["replyToUserName"] = replyToUserName
            val jsonString = gson.toJson(json)
            
            // If the media type cannot be parsed, null is passed and the body is sent without a
            // content type instead of aborting.
            val mediaType = try { "application/json".toMediaType() } catch (e: IllegalArgumentException) { null }
            val body = jsonString.toRequestBody(mediaType)
            val request = Request.Builder()
                .url("${preferences.getServerUrl()}/api/feed/posts/$postId/comments")
                .method("POST", body)
                .build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val bodyString = response.body?.string() ?: ""
                val type = TypeToken.getParameterized(ApiResponse::class.java, Comment::class.java).type
                val apiResponse: ApiResponse<Comment> = gson.fromJson(bodyString, type)
                val data = apiResponse.data
                // Success needs all three: a 2xx status, success true in the envelope, and a
                // non-null data object.
                if (response.isSuccessful && apiResponse.success && data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Exception(apiResponse.message ?: "Gagal mengirim komentar"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
