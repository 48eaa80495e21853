/*
 * Completes a password reset by posting the identifier, the trimmed OTP and the new password for
 * the given channel, following the same flow as the OTP request.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun ApiClient.resetPasswordWithOtpRequest(
    identifier: String,
    channel: String,
    otp: String,
    newPassword: String
): Result<String> = withContext(Dispatchers.IO) {
    try {
        val trimmed = identifier.trim()
        // The new password is sent untrimmed while the identifier and OTP are trimmed, so leading
        // or trailing spaces in the password are kept.
        val payloadMap = mutableMapOf(
            "channel" to channel,
            "identifier" to trimmed,
            "otp" to otp.trim(),
            "newPassword" to newPassword
        )
        // This follows the same channel rule as the OTP request: sms adds phone, telegram adds
        // telegramChatId, and anything else adds email, each set to the trimmed identifier.
        if (channel == "sms") payloadMap["phone"] = trimmed
        else if (channel == "telegram") payloadMap["telegramChatId"] = trimmed
        else payloadMap["email"] = trimmed

        val bodyJson = gson.toJson(payloadMap)
        val request = Request.Builder()
            .url("${preferences.serverUrl}/api/auth/reset-password")
            .post(bodyJson.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = object : TypeToken<ApiResponse<Any>>() {}.type
            // An unparseable reply becomes null here, and the result is then a failure with the
            // fixed reset-failed text.
            val parsed = runCatching { gson.fromJson<ApiResponse<Any>>(body, type) }.getOrNull()
            if (response.isSuccessful && parsed?.success == true) {
                Result.success(parsed?.message ?: "Kata sandi berhasil diperbarui.")
            } else {
                Result.failure(Exception(parsed?.message ?: "Gagal mereset kata sandi"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
