/*
 * Removes a block by sending a DELETE to the path that pairs the blocking user with the target,
 * and returns true once the server confirms it.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

// ==========================================
// User Blocking
// ==========================================

internal class UnblockUserBody(
    private val client: ApiClient,
    private val userId: String,
    private val targetUserId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Boolean> = try {
        val request = Request.Builder()
            .url("${client.preferences.serverUrl}/api/users/$userId/block/$targetUserId")
            .delete()
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // The data payload is never used, so the envelope is parsed with Any as its type
            // argument and only success and message are read.
            val type = TypeToken.getParameterized(ApiResponse::class.java, Any::class.java).type
            val parsed: ApiResponse<Any?> = client.gson.fromJson(body, type)

            if (response.isSuccessful && parsed.success) {
                Result.success(true)
            } else {
                // The server's message is used when it has one, otherwise the fixed fallback text.
                Result.failure(Exception(parsed.message ?: "Gagal membuka blokir"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
