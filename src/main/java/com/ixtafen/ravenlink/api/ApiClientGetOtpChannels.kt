/*
 * Asks the server which channels can deliver OTP codes and returns the decoded info as a Result,
 * with the blocking call run on the IO dispatcher.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

// OTP Channels
internal suspend fun ApiClient.getOtpChannels(): Result<ApiClient.OtpChannelsInfo?> = withContext(Dispatchers.IO) {
    return@withContext try {
        val request = Request.Builder()
            .url("${preferences.getServerUrl()}/api/auth/otp-channels")
            .get()
            .build()
        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // The generic argument is erased at runtime, so the type ApiResponse<OtpChannelsInfo>
            // is built explicitly for Gson to fill data.
            val bodyType = TypeToken.getParameterized(ApiResponse::class.java, ApiClient.OtpChannelsInfo::class.java).type
            // Bad JSON becomes null here instead of reaching the catch, so it ends in the fixed
            // failure below.
            val json = runCatching { gson.fromJson<ApiResponse<ApiClient.OtpChannelsInfo>>(body, bodyType) }.getOrNull()
            if (response.isSuccessful && json?.success == true && json.data != null) {
                Result.success(json.data)
            } else {
                Result.failure(Exception("Gagal memuat info channel OTP"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
