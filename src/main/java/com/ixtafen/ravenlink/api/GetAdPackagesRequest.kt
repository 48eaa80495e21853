/*
 * Loads the list of ad packages from the server. As a side effect, it saves the USD to IDR rate
 * carried by the first package into preferences.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.AdPackage
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

internal suspend fun ApiClient.getAdPackagesRequest(): Result<List<AdPackage>?> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url("${preferences.getServerUrl()}/api/ads/packages")
                .get()
                .build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val json = response.body?.string() ?: ""
                // Nested tokens give Gson the full type ApiResponse<List<AdPackage>>.
                val type = TypeToken.getParameterized(
                    ApiResponse::class.java,
                    TypeToken.getParameterized(List::class.java, AdPackage::class.java).type
                ).type
                val apiResponse = gson.fromJson<ApiResponse<List<AdPackage>>>(json, type)
                // The HTTP status is not checked here. The body's success flag and a non-null list
                // alone decide the result.
                if (apiResponse.success && apiResponse.data != null) {
                    // Only rates of 100.0 or more are saved: 15500.0 is stored, while 0.0 or a
                    // missing rate leaves the old value in place.
                    apiResponse.data.firstOrNull()?.usdToIdrRate?.let { rate ->
                        if (rate >= 100.0) preferences.setUsdToIdrRate(rate)
                    }
                    Result.success(apiResponse.data)
                } else {
                    Result.failure(Exception(apiResponse.message ?: "Gagal memuat paket iklan"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
