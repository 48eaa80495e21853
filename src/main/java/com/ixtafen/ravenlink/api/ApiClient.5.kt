/*
 * Wraps backend endpoints for saving a post to the cloud drive, combined search, chat-user search
 * and sending chat messages as suspend functions that return Result. Every method follows the same
 * path: build an OkHttp request against preferences.serverUrl, run it blocking on the IO
 * dispatcher, parse the body with gson into ApiResponse of the expected payload type, then map it
 * to success or failure. All methods share the class's httpClient, gson and preferences. None
 * depends on another, so they can be called in any order.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.ChatMessage
import com.ixtafen.ravenlink.data.ChatUser
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.SearchResult
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import unnamed.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ApiClient {

    suspend fun savePostToDrive(userId: String, postId: String): Result<DriveFile> {
        // execute() blocks its thread, so the call is moved onto Dispatchers.IO to keep the
        // caller's dispatcher free.
        return withContext(Dispatchers.IO) {
            try {
                val json = gson.toJson(mapOf("userId" to userId, "postId" to postId))
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/drive/save-from-post")
                    .post(json.toRequestBody("application/json".toMediaTypeOrNull()))
                    .build()
                // use closes the response even when reading or parsing the body throws, so the
                // connection is released.
                httpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    // Generic type arguments are erased at runtime, so getParameterized builds the
                    // full ApiResponse of DriveFile type that gson needs to fill data with the
                    // right class.
                    val type = TypeToken.getParameterized(ApiResponse::class.java, DriveFile::class.java).type
                    val result: ApiResponse<DriveFile> = gson.fromJson(body, type)
                    // Success needs all three: an HTTP 2xx status, the success flag and non-null
                    // data. Otherwise the server's message is used, or a fixed fallback text when
                    // that is null.
                    if (response.isSuccessful && result.success && result.data != null) Result.success(result.data)
                    else Result.failure(Exception(result.message ?: "Gagal menyimpan ke Cloud Drive"))
                }
            } catch (e: Exception) {
                // Network, I/O and JSON errors are all returned as Result.failure rather than
                // thrown.
                Result.failure(e)
            }
        }
    }

    suspend fun searchAll(query: String, currentUserId: String?): Result<SearchResult> {
        return withContext(Dispatchers.IO) {
            try {
                // The query is trimmed before encoding, so " hi there " is sent as q=hi+there.
                val encodedQuery = URLEncoder.encode(query.trim(), "UTF-8")
                // The currentUserId parameter is added only for a non-null, non-empty id and is
                // left out entirely otherwise.
                val currentUserParam = if (!currentUserId.isNullOrEmpty()) "&currentUserId=$currentUserId" else ""
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/search?q=$encodedQuery$currentUserParam")
                    .get()
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    val type = TypeToken.getParameterized(ApiResponse::class.java, SearchResult::class.java).type
                    val result: ApiResponse<SearchResult> = gson.fromJson(body, type)
                    if (response.isSuccessful && result.success && result.data != null) Result.success(result.data)
                    else Result.failure(Exception(result.message ?: "Gagal melakukan pencarian"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    suspend fun searchChatUsers(query: String, currentUserId: String): Result<List<ChatUser>> {
        return withContext(Dispatchers.IO) {
            try {
                val encodedQuery = URLEncoder.encode(query, "UTF-8")
                val encodedCurrentUserId = URLEncoder.encode(currentUserId, "UTF-8")
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/chat/users?search=$encodedQuery&currentUserId=$encodedCurrentUserId")
                    .get()
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    // The payload is itself generic, so a List of ChatUser type is built first and
                    // nested inside ApiResponse.
                    val type = TypeToken.getParameterized(
                        ApiResponse::class.java,
                        TypeToken.getParameterized(List::class.java, ChatUser::class.java).type
                    ).type
                    val result: ApiResponse<List<ChatUser>> = gson.fromJson(body, type)
                    // Unlike the other methods, a successful response without data gives an empty
                    // list rather than a failure.
                    if (response.isSuccessful && result.success) Result.success(result.data ?: emptyList())
                    else Result.failure(Exception(result.message ?: "Gagal mencari pengguna"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    suspend fun sendChatMessage(
        senderId: String, receiverId: String, content: String, messageType: String, metadata: Map<String, Any?>?
    ): Result<ChatMessage> {
        return withContext(Dispatchers.IO) {
            try {
                val bodyMap = mutableMapOf<String, Any>("senderId" to senderId, "receiverId" to receiverId, "content" to content, "messageType" to messageType)
                // The map takes only non-null values, so metadata is added only when present and
                // the key is left out of the JSON otherwise.
                if (metadata != null) bodyMap["metadata"] = metadata
                val json = gson.toJson(bodyMap)
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/chat/messages")
                    .post(json.toRequestBody("application/json".toMediaTypeOrNull()))
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    val resBody = response.body?.string() ?: ""
                    val type = TypeToken.getParameterized(ApiResponse::class.java, ChatMessage::class.java).type
                    val result: ApiResponse<ChatMessage> = gson.fromJson(resBody, type)
                    // The same three-part check as savePostToDrive decides between returning the
                    // created message and failing.
                    if (response.isSuccessful && result.success && result.data != null) Result.success(result.data)
                    else Result.failure(Exception(result.message ?: "Gagal mengirim pesan"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
