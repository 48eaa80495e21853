/*
 * Submits a referral code for a user and returns the server's message. The JSON body carries the
 * trimmed code and a device id from ApiClient.getDeviceId. The reply is read with org.json, as in
 * applyCreatorMonetization.
 */
package com.ixtafen.ravenlink.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun ApiClient.applyReferralCodeRequest(userId: String, referralCode: String): Result<String> {
    return withContext(Dispatchers.IO) {
        try {
            val json = JSONObject().apply {
                put("userId", userId)
                // Trimming means a code pasted as " ABC12 " is sent as "ABC12".
                put("referralCode", referralCode.trim())
                put("deviceId", ApiClient.getDeviceId(context))
            }

            val mediaType = try { "application/json".toMediaType() } catch (_: IllegalArgumentException) { null }
            val requestBody = json.toString().toRequestBody(mediaType)
            val request = Request.Builder()
                .url("${preferences.getServerUrl()}/api/referral/apply-code")
                .method("POST", requestBody)
                .build()

            ApiClient.httpClient.newCall(request).execute().use { response ->
                val responseBody = response.body?.string().orEmpty()
                val responseJson = JSONObject(responseBody)

                // Both a 2xx status and success true are required. Otherwise the server message,
                // or a default text, becomes the failure's exception message. Parse and network
                // errors go to the catch.
                if (response.isSuccessful && responseJson.optBoolean("success", false)) {
                    Result.success(responseJson.optString("message", "Kode referral berhasil diterapkan"))
                } else {
                    Result.failure(Exception(responseJson.optString("message", "Gagal menerapkan kode referral")))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
