package com.ixtafen.ravenlink.api

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.BoostPostResponse
import com.ixtafen.ravenlink.data.PaymentOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import unnamed.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ApiClient(
    private val preferences: PrefManager,
    private val gson: Gson
) {
    suspend fun boostPost(
        postId: String, 
        userId: String,
        targetUrl: String, 
        ctaText: String, 
        placement: String, 
        packageId: String, 
        hasUrl: Boolean
    ): Result<BoostPostResponse> = withContext(Dispatchers.IO) {
        runCatching {
            val url = "${preferences.getServerUrl()}/api/ads/boost"
            val json = JSONObject()
            json.put("postId", postId)
            json.put("userId", userId)
            json.put("targetUrl", targetUrl)
            json.put("ctaText", ctaText)
            json.put("placement", placement)
            json.put("packageId", packageId)
            json.put("hasUrl", hasUrl)

            val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
            
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            httpClient.newCall(request).execute().use { httpResponse ->
                val responseText = httpResponse.body?.string().orEmpty()
                val response = gson.fromJson(responseText, BoostPostResponse::class.java)
                
                if (response == null || !response.success) {
                    throw Exception(response?.message ?: "Gagal mempromosikan postingan")
                }
                response
            }
        }
    }

    suspend fun checkTelegramOtpStatus(token: String): Result<TelegramOtpStatus> =
        withContext(Dispatchers.IO) {
            runCatching {
                val url = "${preferences.getServerUrl()}/api/auth/telegram/otp-status?token=${Uri.encode(token)}"
                val request = Request.Builder().url(url).get().build()
                httpClient.newCall(request).execute().use { resp ->
                    val body = resp.body?.string().orEmpty()
                    val type = com.google.gson.reflect.TypeToken.getParameterized(
                        ApiResponse::class.java,
                        TelegramOtpStatus::class.java
                    ).type
                    val parsed = runCatching<ApiResponse<TelegramOtpStatus>> { gson.fromJson(body, type) }.getOrNull()
                    if (!resp.isSuccessful || parsed == null || !parsed.success || parsed.data == null) {
                        throw Exception("Gagal cek status OTP Telegram")
                    }
                    parsed.data
                }
            }
        }

    suspend fun clearAllNotifications(userId: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            runCatching {
                val url = "${preferences.getServerUrl()}/api/notifications?userId=${Uri.encode(userId)}"
                val request = Request.Builder().url(url).delete().build()
                httpClient.newCall(request).execute().use { resp ->
                    val text = resp.body?.string().orEmpty()
                    val json = JSONObject(text)
                    if (!resp.isSuccessful || !json.optBoolean("success", false)) {
                        throw Exception(json.optString("message", "Gagal membersihkan notifikasi"))
                    }
                    true
                }
            }
        }

    suspend fun completeSandboxPayment(orderId: String, userId: String): Result<PaymentOrderInfo> =
        withContext(Dispatchers.IO) {
            runCatching {
                val json = JSONObject().apply {
                    put("orderId", orderId)
                    put("userId", userId)
                }
                val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val request = Request.Builder()
                    .url("${preferences.getServerUrl()}/api/payments/sandbox/complete")
                    .post(requestBody)
                    .build()

                httpClient.newCall(request).execute().use { httpResponse ->
                    val responseText = httpResponse.body?.string().orEmpty()
                    val type = TypeToken.getParameterized(ApiResponse::class.java, PaymentOrderInfo::class.java).type
                    val response = gson.fromJson<ApiResponse<PaymentOrderInfo>>(responseText, type)
                    if (!httpResponse.isSuccessful || !response.success || response.data == null) {
                        throw Exception(response.message ?: "Gagal menyelesaikan pembayaran sandbox")
                    }
                    response.data
                }
            }
        }

    companion object {
        // Shared HTTP client used by all API calls
        private val httpClient: OkHttpClient = OkHttpClient()
    }
}
