/*
 * Fetches the remote ad network configuration while skipping any cached copy, then parses the
 * ApiResponse wrapper with Gson on the IO dispatcher.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.AdNetworkRemoteConfig
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request

internal suspend fun ApiClient.getAdNetworkConfigRequest(): Result<AdNetworkRemoteConfig?> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url("${preferences.getServerUrl()}/api/ad-networks/config")
                // Bypass the HTTP cache.
                .cacheControl(CacheControl.FORCE_NETWORK)
                .header("Cache-Control", "no-cache")
                .get()
                .build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val json = response.body?.string() ?: ""
                // Builds the runtime type ApiResponse<AdNetworkRemoteConfig> so Gson can fill the
                // generic data field, which a raw class token would lose.
                val type = TypeToken.getParameterized(
                    ApiResponse::class.java, AdNetworkRemoteConfig::class.java
                ).type
                // An empty body makes Gson return null, so the field access below throws and the
                // catch returns a failure.
                val apiResponse = gson.fromJson<ApiResponse<AdNetworkRemoteConfig?>>(json, type)
                // A missing data object counts as a failure even on a 2xx reply.
                if (response.isSuccessful && apiResponse.success && apiResponse.data != null) {
                    Result.success(apiResponse.data)
                } else {
                    Result.failure(Exception(apiResponse.message ?: "Gagal memuat konfigurasi jaringan iklan"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
