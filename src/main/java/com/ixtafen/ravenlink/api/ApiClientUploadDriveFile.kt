/*
 * Creates a drive file entry on the server through a multipart form sent on the IO dispatcher,
 * either by uploading a local file or by passing a media URL with its metadata. Owner, privacy
 * flag and share list are always sent, and a local file takes priority over the URL fields. The
 * reply is parsed with Gson into a generic ApiResponse, and any exception comes back as a failed
 * Result.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.DriveFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun ApiClient.uploadDriveFile(
    userId: String,
    sharedWithUserIds: List<String>,
    isPrivate: Boolean,
    file: File?,
    directMediaUrl: String?,
    sourceUrl: String?,
    originalName: String?,
    fileSize: Long,
    mimeType: String?
): Result<DriveFile> {
    return withContext(Dispatchers.IO) {
        try {
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            multipartBuilder.addFormDataPart("userId", userId)
            multipartBuilder.addFormDataPart("isPrivate", isPrivate.toString())
            // The share list goes as one JSON array string, e.g. ["a","b"], not as repeated
            // fields.
            multipartBuilder.addFormDataPart("sharedWithUserIds", gson.toJson(sharedWithUserIds))

            // A null or missing file falls back to the URL branch, and if directMediaUrl is also
            // empty only the three fields above are sent.
            if (file != null && file.exists()) {
                val fileBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                multipartBuilder.addFormDataPart("file", file.name, fileBody)
            } else if (!directMediaUrl.isNullOrEmpty()) {
                multipartBuilder.addFormDataPart("directMediaUrl", directMediaUrl)
                if (!sourceUrl.isNullOrEmpty()) {
                    multipartBuilder.addFormDataPart("sourceUrl", sourceUrl)
                }
                if (!originalName.isNullOrEmpty()) {
                    multipartBuilder.addFormDataPart("originalName", originalName)
                }
                multipartBuilder.addFormDataPart("fileSize", fileSize.toString())
                if (!mimeType.isNullOrEmpty()) {
                    multipartBuilder.addFormDataPart("mimeType", mimeType)
                }
            }

            val requestBody = multipartBuilder.build()
            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/drive/upload")
                .post(requestBody)
                .build()

            ApiClient.httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: ""
                // The anonymous TypeToken subclass keeps the DriveFile type argument so Gson can
                // build the nested data object.
                val type = object : TypeToken<ApiResponse<DriveFile>>() {}.type
                val apiResponse = gson.fromJson<ApiResponse<DriveFile>>(body, type)
                // Success needs an HTTP 2xx status, a true success flag and non-null data.
                if (response.isSuccessful && apiResponse.success && apiResponse.data != null) {
                    Result.success(apiResponse.data)
                } else {
                    Result.failure(Exception(apiResponse.message ?: "Upload gagal"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
