/*
 * Loads the comments of a feed post on the IO dispatcher and returns them as a Result; the
 * caller's id is optional and only changes the request URL.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.Comment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URLEncoder

suspend fun ApiClient.getCommentsRequest(currentUserId: String?, postId: String): Result<List<Comment>> = withContext(Dispatchers.IO) {
    try {
        // The userId query is added only for a non-null, non-empty id, so a caller without one
        // requests the bare comments path; only this id is URL-encoded.
        val url = if (!currentUserId.isNullOrEmpty()) {
            "${preferences.serverUrl}/api/feed/posts/$postId/comments?userId=${URLEncoder.encode(currentUserId, "UTF-8")}"
        } else {
            "${preferences.serverUrl}/api/feed/posts/$postId/comments"
        }
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = TypeToken.getParameterized(
                ApiResponse::class.java,
                TypeToken.getParameterized(List::class.java, Comment::class.java).type
            ).type
            // An exception from parsing, for example on a non-JSON body, is caught by the outer
            // catch and returned as the failure.
            val parsed = gson.fromJson<ApiResponse<List<Comment>>>(body, type)

            if (response.isSuccessful && parsed.success) {
                Result.success(parsed.data ?: emptyList())
            } else {
                Result.failure(Exception(parsed.message ?: "Gagal memuat komentar"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
