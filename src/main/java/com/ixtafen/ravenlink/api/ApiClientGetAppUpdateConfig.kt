/*
 * Fetches the app version configuration from the server on the IO dispatcher and returns it as a
 * Result; an unusable payload gives a failure with a fixed message, and thrown I/O errors become
 * the failure itself.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun ApiClient.getAppUpdateConfigRequest(): Result<ApiClient.AppUpdateConfig> = withContext(Dispatchers.IO) {
    try {
        val request = Request.Builder()
            .url("${preferences.serverUrl}/api/app/version")
            .get()
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val type = TypeToken.getParameterized(
                ApiResponse::class.java,
                ApiClient.AppUpdateConfig::class.java
            ).type
            // Parse errors are turned into null here, so malformed JSON falls through to the
            // generic failure below instead of reaching the outer catch.
            val parsed = runCatching {
                gson.fromJson<ApiResponse<ApiClient.AppUpdateConfig>>(body, type)
            }.getOrNull()

            if (response.isSuccessful && parsed?.success == true && parsed.data != null) {
                Result.success(parsed.data!!)
            } else {
                Result.failure(Exception("Gagal memeriksa versi aplikasi"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
