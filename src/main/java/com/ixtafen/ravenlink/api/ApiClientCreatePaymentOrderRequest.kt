/*
 * Posts a JSON payment-order request to the payments endpoint and wraps the reply in a Result. The
 * server address is read from preferences on every call. Any exception from building, sending or
 * parsing is returned as a failure and is not rethrown.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.PaymentOrderInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * @brief Menjalankan internal request logic createPaymentOrderRequest untuk ApiClient.
 * @return Result. Data hasil proses internal request logic.
 */
internal suspend fun ApiClient.createPaymentOrderRequest(
    userId: String,
    productType: String,
    paramsJson: JSONObject,
    channel: String,
    provider: String? = null,
): Result<PaymentOrderInfo> {
    return try {
        val body = JSONObject()
        body.put("userId", userId)
        body.put("productType", productType)
        body.put("params", paramsJson)
        body.put("channel", channel)
        // A null, empty or whitespace-only provider is left out of the body rather than sent as an
        // empty field.
        if (!provider.isNullOrBlank()) body.put("provider", provider)

        val requestBody = body.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder()
            .url("${preferences.getServerUrl()}/api/payments/create")
            .post(requestBody)
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val responseBody = response.body?.string() ?: ""
            val type = TypeToken.getParameterized(ApiResponse::class.java, PaymentOrderInfo::class.java).type
            val result = gson.fromJson<ApiResponse<PaymentOrderInfo>>(responseBody, type)
            // Success needs a 2xx status, the envelope's success flag and non-null data. A 200
            // reply with success true but no data still fails.
            if (response.isSuccessful && result.success && result.data != null) {
                Result.success(result.data)
            } else {
                // The server's message is used when present; otherwise a fixed fallback text.
                Result.failure(Exception(result.message ?: "Gagal membuat tagihan pembayaran"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
