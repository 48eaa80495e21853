/*
 * Asks the server to send a password-reset OTP over the chosen channel and returns the server
 * message or a failure.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun ApiClient.requestPasswordResetOtpRequest(identifier: String, channel: String): Result<String> = withContext(Dispatchers.IO) {
    try {
        val trimmed = identifier.trim()
        // The trimmed identifier goes under a generic key and also under a channel-specific key.
        // "sms" maps it to phone, "telegram" maps it to telegramChatId, and any other channel,
        // including unknown values, maps it to email.
        val payloadMap = mutableMapOf<String, Any>("channel" to channel, "identifier" to trimmed)
        if (channel == "sms") payloadMap["phone"] = trimmed
        else if (channel == "telegram") payloadMap["telegramChatId"] = trimmed
        else payloadMap["email"] = trimmed

        val bodyJson = gson.toJson(payloadMap)
        val request = Request.Builder()
            .url("${preferences.serverUrl}/api/auth/forgot-password")
            .post(bodyJson.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = object : TypeToken<ApiResponse<Any>>() {}.type
            // A body that fails to parse becomes null instead of throwing, so the fixed fallback
            // failure text is used.
            val parsed = runCatching { gson.fromJson<ApiResponse<Any>>(body, type) }.getOrNull()
            // Success needs both a 2xx status and success == true in the parsed reply.
            if (response.isSuccessful && parsed?.success == true) {
                Result.success(parsed?.message ?: "Kode OTP telah dikirim.")
            } else {
                Result.failure(Exception(parsed?.message ?: "Gagal mengirim kode OTP"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
