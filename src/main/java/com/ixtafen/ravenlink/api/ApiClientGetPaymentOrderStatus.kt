/*
 * Checks the payment status of one order for a user. The order id goes into the path and the user
 * id into the query, both percent-encoded. The data field of the ApiResponse envelope is returned
 * as a Result.
 */
package com.ixtafen.ravenlink.api

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.PaymentOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

internal suspend fun ApiClient.getPaymentOrderStatusRequest(orderId: String, userId: String): Result<PaymentOrderInfo?> = withContext(Dispatchers.IO) {
    return@withContext try {
        val cleanServerUrl = preferences.getServerUrl()
        // Encoding keeps a slash in the id from changing the route; for example, "a/b" becomes
        // "a%2Fb".
        val encodedOrderId = Uri.encode(orderId)
        val encodedUserId = Uri.encode(userId)
        val requestUrl = "$cleanServerUrl/api/payments/$encodedOrderId/status?userId=$encodedUserId"

        val request = Request.Builder()
            .url(requestUrl)
            .get()
            .build()
        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = TypeToken.getParameterized(ApiResponse::class.java, PaymentOrderInfo::class.java).type
            val apiResponse: ApiResponse<PaymentOrderInfo> = gson.fromJson(body, type)
            // A 2xx reply with success false or no data still fails, with the server message or
            // the fallback text.
            if (response.isSuccessful && apiResponse.success && apiResponse.data != null) {
                Result.success(apiResponse.data)
            } else {
                Result.failure(Exception(apiResponse.message ?: "Gagal memeriksa status pembayaran"))
            }
        }
    } catch (ex: Exception) {
        Result.failure(ex)
    }
}
