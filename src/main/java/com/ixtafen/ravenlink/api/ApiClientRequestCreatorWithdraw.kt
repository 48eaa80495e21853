/*
 * Submits a creator withdrawal request as a JSON POST on the IO dispatcher and turns the server
 * reply into a Result. The reply is parsed as JSON. Its message field, or a fixed default, becomes
 * either the success value or the failure text. Any thrown exception, including one from a
 * non-JSON reply, is returned as a failure instead of being propagated.
 */
package com.ixtafen.ravenlink.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun ApiClient.requestCreatorWithdrawRequest(
    userId: String,
    amount: Double,
    method: String,
    accountNumber: String,
    accountName: String
): Result<String> = withContext(Dispatchers.IO) {
    try {
        val body = JSONObject().apply {
            put("userId", userId)
            put("amount", amount)
            put("method", method)
            put("accountNumber", accountNumber)
            put("accountName", accountName)
        }

        val request = Request.Builder()
            .url("${preferences.serverUrl}/api/monetization/withdraw")
            .post(body.toString().toRequestBody("application/json".toMediaTypeOrNull()))
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val bodyStr = response.body?.string().orEmpty()
            val json = JSONObject(bodyStr)
            // A missing success flag defaults to false, so a 2xx reply without the flag still
            // counts as a failure.
            if (response.isSuccessful && json.optBoolean("success", false)) {
                Result.success(json.optString("message", "Permintaan penarikan berhasil diajukan"))
            } else {
                Result.failure(Exception(json.optString("message", "Gagal mengajukan penarikan saldo")))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
