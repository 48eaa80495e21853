/*
 * Uploads one ad media file to the server as a multipart form on the IO dispatcher and returns the
 * server's media URL and media type as a pair. The MIME type comes from the file name, the
 * response JSON decides success, and any thrown exception is returned as a failed Result rather
 * than thrown.
 */
package com.ixtafen.ravenlink.api

import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun ApiClient.uploadAdMedia(mediaFile: File): Result<Pair<String, String>> {
    return withContext(Dispatchers.IO) {
        try {
            val mimeType = when {
                // Only a case-insensitive .mp4 suffix counts as video, so a name such as photo.PNG
                // is still labelled image/jpeg.
                mediaFile.name.endsWith(".mp4", ignoreCase = true) -> "video/mp4"
                else -> "image/jpeg"
            }

            val multipart = MultipartBody.Builder(UUID.randomUUID().toString())
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "media",
                    mediaFile.name,
                    mediaFile.asRequestBody(mimeType.toMediaTypeOrNull())
                )
                .build()

            val request = okhttp3.Request.Builder()
                .url("${preferences.serverUrl}/api/ads/upload-media")
                .post(multipart)
                .build()

            ApiClient.httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: ""
                // A body that is not a JSON object throws here, and the catch below turns that
                // into a failure.
                val json = org.json.JSONObject(body)
                // An HTTP error or a missing or false success flag fails, with the server message
                // when present.
                if (!response.isSuccessful || !json.optBoolean("success", false)) {
                    return@withContext Result.failure(Exception(json.optString("message", "Gagal mengunggah media iklan")))
                }
                val data = json.getJSONObject("data")
                Result.success(Pair(data.optString("mediaUrl", ""), data.optString("mediaType", "image")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
