/*
 * Subscribes the current user to a creator on a plan. It posts the creator id, user id and plan as
 * JSON to the subscription endpoint and unwraps the ApiResponse envelope into a
 * SubscriptionResult. Every outcome comes back as a Result: HTTP and envelope failures carry the
 * server message, and thrown exceptions are caught.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.SubscriptionResult
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class SubscribeToCreatorBlock(
    private val api: ApiClient,
    private val creatorId: String,
    private val currentUserId: String,
    private val plan: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<SubscriptionResult> {
        return try {
            val body = api.gson.toJson(
                mapOf("creatorId" to creatorId, "currentUserId" to currentUserId, "plan" to plan)
            ).toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("${api.preferences.serverUrl}/api/subscription/subscribe")
                .post(body)
                .build()
            ApiClient.httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                val type = TypeToken.getParameterized(ApiResponse::class.java, SubscriptionResult::class.java).type
                // This parse is not wrapped. A body Gson cannot turn into an envelope ends in an
                // exception here or on the next line, and the outer catch returns it as the
                // failure.
                val parsed = api.gson.fromJson<com.ixtafen.ravenlink.data.ApiResponse<com.ixtafen.ravenlink.data.SubscriptionResult>>(text, type)
                val data = parsed.data
                // A non-2xx status fails even when the envelope reports success and carries data.
                if (!response.isSuccessful || !parsed.success || data == null) {
                    Result.failure(Exception(parsed.message ?: "Gagal memproses langganan"))
                } else {
                    Result.success(data)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
