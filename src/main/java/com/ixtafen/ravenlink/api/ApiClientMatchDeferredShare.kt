/*
 * Posts the device model, OS version and a consume flag to the deferred share match endpoint, then
 * decodes the reply as an ApiResponse wrapping a DeferredMatchResult. Success needs an HTTP
 * success code, the success flag and non-null data. Otherwise the server's message, or a fixed
 * fallback text, becomes the failure.
 */
package com.ixtafen.ravenlink.api

import android.os.Build
import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.DeferredMatchResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun ApiClient.matchDeferredShareRequest(model: String, osVersion: String, consume: Boolean): Result<DeferredMatchResult> = try {
    val json = JSONObject().apply {
        // Model and OS version are trimmed before sending, so surrounding whitespace never reaches
        // the server.
        put("model", model.trim())
        put("osVersion", osVersion.trim())
        put("consume", consume)
    }
    val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    val request = Request.Builder()
        .url("${preferences.getServerUrl()}/api/share/deferred-match")
        .method("POST", body)
        .build()
    ApiClient.httpClient.newCall(request).execute().use { response ->
        val bodyStr = response.body?.string() ?: ""
        // Gson loses generic type arguments at runtime, so the parameterized type is built
        // explicitly for ApiResponse of DeferredMatchResult.
        val type = TypeToken.getParameterized(
            ApiResponse::class.java,
            DeferredMatchResult::class.java
        ).type
        val parsed: ApiResponse<DeferredMatchResult> = gson.fromJson(bodyStr, type)
        val data = parsed.data
        if (response.isSuccessful && parsed.success && data != null) {
            Result.success(data)
        } else {
            Result.failure(Exception(parsed.message ?: "Tidak ada kecocokan referral"))
        }
    }
} catch (e: Exception) {
    Result.failure(e)
}

suspend fun ApiClient.matchShare(): Result<DeferredMatchResult> {
    // Sends the device model and the Android release string, each replaced by an empty string when
    // null, with the flag set to true.
    val fingerprint = Build.MODEL ?: ""
    val apiLevel = Build.VERSION.RELEASE ?: ""
    return matchDeferredShare(fingerprint, apiLevel, true)
}
