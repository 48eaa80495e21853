/*
 * Fetches community posts, a creator monetization dashboard, drive file listings and
 * follow-relation user lists from a server whose base URL is read from AppPreferences on every
 * call. Each method switches to Dispatchers.IO, builds a GET request and runs it synchronously on
 * the shared OkHttp client. It then parses the body with Gson into an ApiResponse envelope. A call
 * succeeds only when both the HTTP status and the envelope's success flag are true; otherwise the
 * envelope's message, or a fixed fallback text, becomes the failure. The dashboard call also
 * writes the fetched exchange rate back into preferences.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.CreatorMonetizationDashboard
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.User
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import unnamed.Request
import unnamed.il

class ApiClient(
    private val preferences: AppPreferences,
    private val gson: Gson = Gson()
) {
    /**
     * A single client in the companion object is shared by every ApiClient instance, so all of
     * them use the same connection pool.
     */
    companion object {
        private val httpClient = OkHttpClient()
    }

    suspend fun getCommunityFeed(currentUserId: String): Result<List<Post>> = withContext(Dispatchers.IO) {
        try {
            val url = "${preferences.getServerUrl()}/api/feed/community?currentUserId=$currentUserId"
            val requestBuilder = Request.Builder()
                .url(url)
                .get()

            val call = httpClient.newCall(requestBuilder.build())
            // use closes the response on every exit from the block, including the early
            // return@withContext below.
            call.execute().use { t ->
                val responseBody = t.body?.string() ?: ""
                // Gson needs the full generic type ApiResponse<List<Post>> built at runtime,
                // because List<Post> alone loses its element type to erasure.
                val type = TypeToken.getParameterized(
                    ApiResponse::class.java,
                    TypeToken.getParameterized(List::class.java, Post::class.java).type
                ).type
                val apiResponse = gson.fromJson<ApiResponse<List<Post>>>(responseBody, type)

                // The body is parsed before this check so that a server error's own JSON message
                // reaches the caller. An empty body makes fromJson return null, and the exception
                // from reading success is turned into a failure by the catch below.
                if (!t.isSuccessful || !apiResponse.success) {
                    return@withContext Result.failure(Exception(apiResponse.message ?: "Gagal memuat postingan komunitas"))
                }
                // A successful envelope with null data yields an empty list, not a failure.
                Result.success(apiResponse.data ?: emptyList())
            }
        } catch (e: Exception) {
            // Network, parsing and null-access exceptions all end here, so callers receive them as
            // a failed Result instead of a throw.
            Result.failure(e)
        }
    }

    suspend fun getCreatorMonetizationDashboard(userId: String): Result<CreatorMonetizationDashboard> = withContext(Dispatchers.IO) {
        try {
            val url = "${preferences.getServerUrl()}/api/monetization/dashboard?userId=$userId"
            val requestBuilder = Request.Builder()
                .url(url)
                .i(il.n)
                .get()

            val call = httpClient.newCall(requestBuilder.build())
            call.execute().use { t ->
                val responseBody = t.body?.string() ?: ""
                val type = TypeToken.getParameterized(ApiResponse::class.java, CreatorMonetizationDashboard::class.java).type
                val apiResponse = gson.fromJson<ApiResponse<CreatorMonetizationDashboard>>(responseBody, type)
                // Unlike the list endpoints, null data counts as a failure here, which is what
                // lets the !! below hold.
                if (!t.isSuccessful || !apiResponse.success || apiResponse.data == null) {
                    return@withContext Result.failure(Exception(apiResponse.message ?: "Gagal memuat dashboard monetisasi"))
                }
                val dashboard = apiResponse.data!!
                // For example, a rate of 15500.0 is stored, while 0.0 or 50.0 is skipped and the
                // previously stored rate stays.
                val usdToIdr = dashboard.settings.usdToIdrRate
                // Only keep exchange rates that look plausible
                if (usdToIdr >= 100.0) {
                    preferences.setUsdToIdrRate(usdToIdr)
                }
                Result.success(dashboard)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getDriveFiles(userId: String, category: String?, search: String?): Result<List<DriveFile>> = withContext(Dispatchers.IO) {
        try {
            // Encoding keeps search text with spaces or & inside one query parameter, e.g. "a b&c"
            // becomes a+b%26c.
            val encodedSearch = search?.let { URLEncoder.encode(it, "UTF-8") }
            val url = "${preferences.getServerUrl()}/api/drive/files?userId=$userId&category=$category&search=$encodedSearch"
            val requestBuilder = Request.Builder()
                .url(url)
                .get()

            val call = httpClient.newCall(requestBuilder.build())
            call.execute().use { t ->
                val responseBody = t.body?.string() ?: ""
                val type = TypeToken.getParameterized(
                    ApiResponse::class.java,
                    TypeToken.getParameterized(List::class.java, DriveFile::class.java).type
                ).type
                val apiResponse = gson.fromJson<ApiResponse<List<DriveFile>>>(responseBody, type)
                if (!t.isSuccessful || !apiResponse.success) {
                    return@withContext Result.failure(Exception(apiResponse.message ?: "Gagal memuat file"))
                }
                Result.success(apiResponse.data ?: emptyList())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getFollowUsersList(userId: String, relationType: String, currentUserId: String?): Result<List<User>> = withContext(Dispatchers.IO) {
        try {
            // userId and relationType are path segments, so relationType chooses which relation
            // list the server returns.
            var url = "${preferences.getServerUrl()}/api/user/$userId/$relationType"
            // The query parameter is added only for a non-null, non-blank id, so "" or "  " gives
            // a URL with no query string.
            if (currentUserId != null && !currentUserId.isBlank()) {
                url += "?currentUserId=" + URLEncoder.encode(currentUserId, "UTF-8")
            }
            val requestBuilder = Request.Builder()
                .url(url)
                .i(il.n)
                .get()

            val call = httpClient.newCall(requestBuilder.build())
            call.execute().use { t ->
                val responseBody = t.body?.string() ?: ""
                val type = TypeToken.getParameterized(
                    ApiResponse::class.java,
                    TypeToken.getParameterized(List::class.java, User::class.java).type
                ).type
                val apiResponse = gson.fromJson<ApiResponse<List<User>>>(responseBody, type)
                if (!t.isSuccessful || !apiResponse.success) {
                    return@withContext Result.failure(Exception(apiResponse.message ?: "Gagal memuat daftar pengguna"))
                }
                Result.success(apiResponse.data ?: emptyList())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
