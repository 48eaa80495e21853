/*
 * Asks the server to refresh media links for drive files and feed posts, with each blocking HTTP
 * call run on the IO dispatcher and every outcome wrapped in Result instead of thrown. The
 * refresh-media methods PUT a URL from the caller and report only whether the HTTP status was
 * successful. The refresh methods POST an optional source URL and read a new link from an
 * ApiResponse envelope. All calls share one companion-held OkHttpClient and use the instance's
 * preferences and Gson.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import unnamed.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ApiClient {

    /**
     * serverUrl is read inside each request's URL template, so a changed value applies from the
     * next call onward.
     */
    private val preferences: AppPreferences = TODO()
    private val gson: Gson = TODO()

    /**
     * Mencatat tayangan iklan lewat [postAdView]; hasil pemanggilan tersebut diabaikan.
     */
    suspend fun recordAdImpression(adId: String, viewerId: String): Result<Unit> {
        postAdView(adId, viewerId)
        return Result.success(Unit)
    }

    /**
     * Sends a new media URL for a Drive file to the server and reports whether the request
     * succeeded.
     */
    suspend fun refreshDriveFileMediaUrl(
        newMediaUrl: String?,
        fileId: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val bodyJson = gson.toJson(mapOf("mediaUrl" to newMediaUrl))
            val body = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/drive/files/$fileId/refresh-media")
                .put(body)
                .build()

            // Only the status decides the value, so a non-2xx reply still returns
            // Result.success(false); only thrown errors, such as network or URL-building failures,
            // become Result.failure.
            httpClient.newCall(request).execute().use { response ->
                Result.success(response.isSuccessful)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun refreshDriveFileOnServer(
        sourceUrl: String?,
        fileId: String,
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            // A null or blank sourceUrl serializes to "{}", so the server gets an empty object
            // rather than a blank sourceUrl key.
            val bodyJson = gson.toJson(
                if (sourceUrl.isNullOrBlank()) {
                    emptyMap<String, String>()
                } else {
                    mapOf("sourceUrl" to sourceUrl)
                },
            )
            val requestBody = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())

            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/drive/files/$fileId/refresh")
                .post(requestBody)
                .build()

            httpClient.newCall(request).execute().use { response ->
                val responseBody = response.body?.string().orEmpty()
                // Unparseable JSON becomes null here rather than escaping as an exception; Gson
                // also returns null for an empty body, and either case falls through to the
                // failure branch below.
                val parsed = try {
                    gson.fromJson<ApiResponse<DriveFile>>(
                        responseBody,
                        TypeToken.getParameterized(ApiResponse::class.java, DriveFile::class.java).type,
                    )
                } catch (_: Exception) {
                    null
                }

                // A top-level mediaUrl takes precedence over the stored filename. Example: with
                // success true, mediaUrl blank and data.storedFilename "a.mp4", the result is
                // success("a.mp4").
                if (response.isSuccessful && parsed != null && parsed.success && !parsed.mediaUrl.isNullOrBlank()) {
                    Result.success(parsed.mediaUrl!!)
                } else if (response.isSuccessful && parsed != null && parsed.success &&
                    !parsed.data?.storedFilename.isNullOrBlank()
                ) {
                    Result.success(parsed.data!!.storedFilename)
                } else {
                    // Reached on a non-2xx status, success false, or no usable link; the server's
                    // message is used when the envelope parsed, and otherwise the fixed text.
                    Result.failure(Exception(parsed?.message ?: "Gagal memperbarui tautan file drive di server"))
                }
            }
        } catch (e: Exception) {
            // Any exception from building the body, the request or the call ends up here as
            // Result.failure.
            Result.failure(e)
        }
    }

    suspend fun refreshPostMediaUrl(
        newMediaUrl: String?,
        postId: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val bodyJson = gson.toJson(mapOf("mediaUrl" to newMediaUrl))
            val body = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/feed/posts/$postId/refresh-media")
                .put(body)
                .build()

            // Same contract as the drive-file variant: false for a non-2xx status, failure only
            // when an exception is thrown.
            httpClient.newCall(request).execute().use { response ->
                Result.success(response.isSuccessful)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun refreshPostOnServer(
        sourceUrl: String?,
        postId: String,
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            val bodyJson = gson.toJson(
                if (sourceUrl.isNullOrBlank()) {
                    emptyMap<String, String>()
                } else {
                    mapOf("sourceUrl" to sourceUrl)
                },
            )
            val requestBody = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())

            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/feed/posts/$postId/refresh")
                .post(requestBody)
                .build()

            httpClient.newCall(request).execute().use { response ->
                val responseBody = response.body?.string().orEmpty()
                val parsed = try {
                    gson.fromJson<ApiResponse<Post>>(
                        responseBody,
                        TypeToken.getParameterized(ApiResponse::class.java, Post::class.java).type,
                    )
                } catch (_: Exception) {
                    null
                }

                // Same precedence as for drive files, except the fallback is the returned post's
                // own mediaUrl rather than a stored filename.
                if (response.isSuccessful && parsed != null && parsed.success && !parsed.mediaUrl.isNullOrBlank()) {
                    Result.success(parsed.mediaUrl!!)
                } else if (response.isSuccessful && parsed != null && parsed.success &&
                    !parsed.data?.mediaUrl.isNullOrBlank()
                ) {
                    Result.success(parsed.data!!.mediaUrl!!)
                } else {
                    // The server message wins when the body parsed; a parse failure or empty body
                    // gets the fixed text instead.
                    Result.failure(Exception(parsed?.message ?: "Gagal memperbarui tautan postingan di server"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Held in the companion, so every ApiClient instance sends its calls through this single
         * client.
         */
        private val httpClient: OkHttpClient = TODO()
    }
}
