/*
 * Blocks targetUserId on behalf of userId and returns true on success. The acting user goes in the
 * URL path, and only the target is sent in the JSON body. The reply is read as ApiResponse<Any>
 * because its data is ignored.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun ApiClient.blockUserRequest(userId: String, targetUserId: String): Result<Boolean> {
    return withContext(Dispatchers.IO) {
        try {
            val json = mapOf("targetUserId" to targetUserId)
            val jsonString = gson.toJson(json)
            
            val mediaType = try { "application/json".toMediaType() } catch (e: IllegalArgumentException) { null }
            val body = jsonString.toRequestBody(mediaType)
            val request = Request.Builder()
                .url("${preferences.getServerUrl()}/api/users/$userId/block")
                .method("POST", body)
                .build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val bodyString = response.body?.string() ?: ""
                // The data type is Any because only the success flag and message are used, and no
                // payload is returned to the caller.
                val type = TypeToken.getParameterized(ApiResponse::class.java, Any::class.java).type
                val apiResponse: ApiResponse<Any> = gson.fromJson(bodyString, type)
                // Unlike addComment, a null data field does not cause a failure; a 2xx status with
                // success true is enough.
                if (response.isSuccessful && apiResponse.success) {
                    Result.success(true)
                } else {
                    Result.failure(Exception(apiResponse.message ?: "Gagal memblokir pengguna"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
