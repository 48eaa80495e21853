/*
 * Sends a PUT to the ad's toggle-self endpoint, carrying the user's id, and returns the updated
 * AdCampaign from the ApiResponse envelope. Only the envelope's success flag and data decide the
 * outcome; the HTTP status code is not consulted.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.AdCampaign
import com.ixtafen.ravenlink.data.ApiResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Endpoint: PUT /api/ads/{adId}/toggle-self (ubah status iklan).
 */
internal class ToggleMyAdBody(
    private val client: ApiClient,
    private val adId: String,
    private val userId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<AdCampaign> = try {
        val url = "${client.preferences.serverUrl}/api/ads/$adId/toggle-self"
        val body = JSONObject().apply { put("userId", userId) }.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val req = Request.Builder().url(url).method("PUT", body).build()
        ApiClient.httpClient.newCall(req).execute().use { res ->
            val json = res.body?.string().orEmpty()
            val type = TypeToken.getParameterized(ApiResponse::class.java, AdCampaign::class.java).type
            // An empty body makes Gson return null, which violates the declared non-null type. The
            // exception this raises is caught below and turned into a failure.
            val parsed: ApiResponse<AdCampaign> = client.gson.fromJson(json, type)
            if (parsed.success && parsed.data != null) Result.success(parsed.data)
            else Result.failure(Exception(parsed.message ?: "Gagal mengubah status iklan"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
