/*
 * Sends an HTTP DELETE for one drive file on the IO dispatcher. The file is named in the path and
 * the owning user in a JSON body.
 */
package com.ixtafen.ravenlink.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal suspend fun ApiClient.deleteDriveFileRequest(userId: String, fileId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val body = gson.toJson(mapOf("userId" to userId)).toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("${preferences.getServerUrl()}/api/drive/files/$fileId")
                .method("DELETE", body)
                .build()
            // A non-2xx status still gives Result.success(false), so callers must check the
            // Boolean. Only thrown errors become failures.
            ApiClient.httpClient.newCall(request).execute().use { response ->
                Result.success(response.isSuccessful)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
