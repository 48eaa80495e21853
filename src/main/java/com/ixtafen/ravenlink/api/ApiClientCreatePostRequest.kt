/*
 * Uploads a new feed post as a multipart form and returns the created Post as a Result. The text
 * fields and flags are always sent. Media and thumbnail each go either as a file part or as a URL
 * field, never both. The reply counts as success only with a 2xx status, a true success flag and
 * non-null data. Every exception becomes a failure.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.Post
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * @brief Menjalankan internal request logic createPostRequest untuk ApiClient.
 * @return Result. Data hasil proses internal request logic.
 */
internal suspend fun ApiClient.createPostRequest(
    userId: String,
    content: String,
    targetType: String,
    isShort: Boolean,
    isPrivate: Boolean,
    commentsDisabled: Boolean,
    sharedWithUserIds: List<String>,
    mediaFile: File?,
    directMediaUrl: String?,
    sourceUrl: String?,
    mediaSize: Long,
    thumbnailFile: File?,
    thumbnailUrl: String?
): Result<Post> {
    return try {
        val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("userId", userId)
            .addFormDataPart("content", content)
            .addFormDataPart("targetType", targetType)
            .addFormDataPart("isShort", isShort.toString())
            .addFormDataPart("isPrivate", isPrivate.toString())
            .addFormDataPart("commentsDisabled", commentsDisabled.toString())
            .addFormDataPart("sharedWithUserIds", gson.toJson(sharedWithUserIds))

        // A file that is given but missing on disk falls through to the URL branch. With neither
        // an existing file nor a URL, no media field is sent at all.
        if (mediaFile != null && mediaFile.exists()) {
            // The content type is guessed from flags and the name, not read from the file. A short
            // post or any name ending in .mp4, in any case, becomes video/mp4; photo.png becomes
            // image/jpeg.
            val mediaType = if (isShort || mediaFile.name.endsWith(".mp4", ignoreCase = true)) "video/mp4" else "image/jpeg"
            requestBuilder.addPart(MultipartBody.Part.createFormData("media", mediaFile.name, mediaFile.asRequestBody(mediaType.toMediaTypeOrNull())))
        } else if (!directMediaUrl.isNullOrEmpty()) {
            requestBuilder.addFormDataPart("directMediaUrl", directMediaUrl)
            // sourceUrl and mediaSize only travel with a direct URL. mediaSize is sent as decimal
            // text even when it is zero.
            if (!sourceUrl.isNullOrEmpty()) requestBuilder.addFormDataPart("sourceUrl", sourceUrl)
            requestBuilder.addFormDataPart("mediaSize", mediaSize.toString())
        }

        // The thumbnail follows the same file-first, URL-second rule as the media, but is always
        // labelled image/jpeg.
        if (thumbnailFile != null && thumbnailFile.exists()) {
            requestBuilder.addPart(MultipartBody.Part.createFormData("thumbnail", thumbnailFile.name, thumbnailFile.asRequestBody("image/jpeg".toMediaTypeOrNull())))
        } else if (!thumbnailUrl.isNullOrEmpty()) {
            requestBuilder.addFormDataPart("thumbnailUrl", thumbnailUrl)
        }

        val request = Request.Builder()
                .url("${preferences.getServerUrl()}/api/feed/create")
                .post(requestBuilder.build())
                .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val responseBody = response.body?.string() ?: ""
            val type = TypeToken.getParameterized(ApiResponse::class.java, Post::class.java).type
            val result = gson.fromJson<ApiResponse<Post>>(responseBody, type)
            if (response.isSuccessful && result.success && result.data != null) {
                // The not-null assertion only restates the data check on the line above.
                Result.success(result.data!!)
            } else {
                Result.failure(Exception(result.message ?: "Gagal membuat postingan"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
