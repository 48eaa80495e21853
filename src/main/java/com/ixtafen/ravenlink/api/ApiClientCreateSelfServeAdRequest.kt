/*
 * Creates a self-serve ad campaign and returns the resulting AdCampaign as a Result. An existing
 * local media file makes the body a multipart form: the ad fields go as text parts next to the
 * file. Otherwise the same fields go out as a JSON object with an optional mediaUrl. Both paths
 * post to the same endpoint and share one response parse. Every exception becomes a failure.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.AdCampaign
import com.ixtafen.ravenlink.data.ApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

/**
 * @brief Menjalankan internal request logic createSelfServeAdRequest untuk ApiClient.
 * @return Result. Data hasil proses internal request logic.
 */
internal suspend fun ApiClient.createSelfServeAdRequest(
    mediaFile: File?,
    userId: String,
    title: String,
    brandName: String,
    caption: String,
    ctaText: String,
    targetUrl: String,
    placement: String,
    packageId: String,
    hasUrl: Boolean,
    mediaUrl: String? = null,
): Result<AdCampaign> {
    return try {
        val url = "${preferences.getServerUrl()}/api/ads/create-self"

        // A File that does not exist on disk is treated like no file, so the JSON path is taken
        // and mediaUrl is sent instead if present.
        val requestBody: RequestBody = if (mediaFile != null && mediaFile.exists()) {
            // Only the case-insensitive .mp4 suffix decides the type: clip.MP4 becomes video/mp4,
            // banner.png becomes image/jpeg.
            val mediaType = mediaFile.name.endsWith(".mp4", ignoreCase = true).let { if (it) "video/mp4" else "image/jpeg" }
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId)
                .addFormDataPart("title", title)
                .addFormDataPart("brandName", brandName)
                .addFormDataPart("caption", caption)
                .addFormDataPart("ctaText", ctaText)
                .addFormDataPart("targetUrl", targetUrl)
                .addFormDataPart("placement", placement)
                .addFormDataPart("packageId", packageId)
                .addFormDataPart("hasUrl", hasUrl.toString())
                .addPart(MultipartBody.Part.createFormData("media", mediaFile.name, mediaFile.asRequestBody(mediaType.toMediaTypeOrNull())))
                .build()
        } else {
            val bodyJson = JSONObject().apply {
                put("userId", userId)
                put("title", title)
                put("brandName", brandName)
                put("caption", caption)
                put("ctaText", ctaText)
                put("targetUrl", targetUrl)
                put("placement", placement)
                put("packageId", packageId)
                // Here hasUrl is a JSON boolean, whereas the multipart path sends it as the text
                // true or false.
                put("hasUrl", hasUrl)
                // A blank mediaUrl is omitted, and the multipart path never sends mediaUrl at all.
                if (!mediaUrl.isNullOrBlank()) put("mediaUrl", mediaUrl)
            }
            bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        }

        val request = Request.Builder().url(url).post(requestBody).build()
        ApiClient.httpClient.newCall(request).execute().use { response ->
            val responseBody = response.body?.string() ?: ""
            val type = TypeToken.getParameterized(ApiResponse::class.java, AdCampaign::class.java).type
            val result = gson.fromJson<ApiResponse<AdCampaign>>(responseBody, type)
            // The outcome rests only on the parsed success flag and non-null data; the HTTP status
            // code is not consulted here. An unparseable or empty body throws and ends as a
            // failure.
            if (result.success && result.data != null) {
                Result.success(result.data)
            } else {
                // The server's message is used when present, otherwise a fixed fallback text.
                Result.failure(Exception(result.message ?: "Gagal membuat iklan"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
