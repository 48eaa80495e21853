/*
 * Starts a Telegram OTP flow by posting the given purpose as JSON to the server's start-otp
 * endpoint on the shared ApiClient HTTP client. It then unwraps the ApiResponse envelope into a
 * TelegramOtpSession. The call runs synchronously through execute(). Every exception, including
 * network errors, is returned as a failed Result rather than thrown.
 */
package com.ixtafen.ravenlink.api

import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.reflect.TypeToken

internal class StartTelegramOtpBlock(private val api: ApiClient, private val purpose: String) {
    suspend operator fun invoke(scope: CoroutineScope): Result<com.ixtafen.ravenlink.api.ApiClient.TelegramOtpSession> {
        return try {
            val body = api.gson.toJson(mapOf("purpose" to purpose))
                .toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("${api.preferences.serverUrl}/api/auth/telegram/start-otp")
                .post(body)
                .build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                val type = TypeToken.getParameterized(ApiResponse::class.java, ApiClient.TelegramOtpSession::class.java).type
                // A parse error is turned into null here, so a malformed or empty body reaches the
                // generic failure below instead of throwing.
                val parsed = runCatching { api.gson.fromJson<com.ixtafen.ravenlink.data.ApiResponse<com.ixtafen.ravenlink.api.ApiClient.TelegramOtpSession>>(text, type) }.getOrNull()
                val data = parsed?.data
                // Success needs all four conditions: a 2xx status, a parsed envelope, a true
                // success flag and non-null data. Otherwise the server's message is used, falling
                // back to the fixed text.
                if (!response.isSuccessful || parsed == null || !parsed.success || data == null) {
                    Result.failure(Exception(parsed?.message ?: "Gagal memulai OTP Telegram"))
                } else {
                    Result.success(data)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
