/*
 * Fetches the available payment methods with a GET on the IO dispatcher and returns the data field
 * of the generic ApiResponse envelope as a Result.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.PaymentMethodsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

// === Payment Endpoints ===
internal suspend fun ApiClient.getPaymentMethodsRequest(): Result<PaymentMethodsResponse?> = withContext(Dispatchers.IO) {
    return@withContext try {
        val request = Request.Builder()
            .url("${preferences.getServerUrl()}/api/payments/methods")
            .get()
            .build()
        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = TypeToken.getParameterized(ApiResponse::class.java, PaymentMethodsResponse::class.java).type
            // Parse errors are not caught at this point. A JsonSyntaxException goes to the outer
            // catch and becomes the failure value.
            val apiResponse: ApiResponse<PaymentMethodsResponse> = gson.fromJson(body, type)
            if (response.isSuccessful && apiResponse.success && apiResponse.data != null) {
                Result.success(apiResponse.data)
            } else {
                // The server's message is used first. The fixed text is used only when that
                // message is null.
                Result.failure(Exception(apiResponse.message ?: "Gagal memuat metode pembayaran"))
            }
        }
    } catch (ex: Exception) {
        Result.failure(ex)
    }
}
