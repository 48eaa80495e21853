/*
 * Loads the list of users blocked by the given user from the server and returns it as a Result,
 * doing the blocking network call on the IO dispatcher.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun ApiClient.getBlockedUsersRequest(userId: String): Result<List<User>> = withContext(Dispatchers.IO) {
    try {
        val request = Request.Builder()
            .url("${preferences.serverUrl}/api/users/$userId/blocked")
            .get()
            .build()

        ApiClient.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // Gson needs the nested generic type ApiResponse<List<User>> here; plain class
            // literals would lose the element type.
            val type = TypeToken.getParameterized(
                ApiResponse::class.java,
                TypeToken.getParameterized(List::class.java, User::class.java).type
            ).type
            val parsed = gson.fromJson<ApiResponse<List<User>>>(body, type)

            if (response.isSuccessful && parsed.success) {
                // A successful response whose data is null is treated as an empty list, not as an
                // error.
                Result.success(parsed.data ?: emptyList())
            } else {
                Result.failure(Exception(parsed.message ?: "Gagal memuat pengguna yang diblokir"))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
