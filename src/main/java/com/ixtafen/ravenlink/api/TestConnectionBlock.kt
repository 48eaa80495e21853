/*
 * Checks the server by fetching its network info and returning it as a Result. As a side effect,
 * it stores the server's USD-to-IDR rate in preferences when the rate is plausible. The status is
 * checked before the body is read, so a non-2xx response fails with just its code.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.NetworkInfo
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

internal class TestConnectionBlock(private val api: ApiClient) {
    suspend operator fun invoke(scope: CoroutineScope): Result<NetworkInfo> {
        return try {
            val request = Request.Builder().url("${api.preferences.serverUrl}/api/system/network").get().build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@use Result.failure(Exception("HTTP ${response.code}"))
                val body = response.body?.string().orEmpty()
                val type = TypeToken.getParameterized(ApiResponse::class.java, NetworkInfo::class.java).type
                val parsed = api.gson.fromJson<com.ixtafen.ravenlink.data.ApiResponse<NetworkInfo>>(body, type)
                val data = parsed.data
                // A missing success flag or missing data fails with the server message or the
                // fixed fallback, and the stored rate is left untouched.
                if (!parsed.success || data == null) return@use Result.failure(Exception(parsed.message ?: "Gagal terhubung"))
                data.usdToIdrRate?.let { apiRate ->
                    if (apiRate >= 100) {
                        api.preferences.usdToIdrRate = apiRate.toDouble()
                    }
                }
                Result.success(data)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
