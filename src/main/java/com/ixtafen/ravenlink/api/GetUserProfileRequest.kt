/*
 * Fetches a user's profile from the server on the IO dispatcher and returns the outcome as a
 * Result instead of throwing. The JSON envelope is parsed into ApiResponse<User>. As a side
 * effect, a plausible USD-to-IDR rate carried by the profile is saved in preferences.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun ApiClient.getUserProfileRequest(userId: String, currentUserId: String?): Result<User> {
        return withContext(Dispatchers.IO) {
            try {
                // The viewer's id goes in as a query parameter only when it is non-empty, so a
                // null or "" currentUserId requests the plain profile path.
                val url = if (currentUserId.isNullOrEmpty()) {
                    "${preferences.serverUrl}/api/user/profile/$userId"
                } else {
                    "${preferences.serverUrl}/api/user/profile/$userId?currentUserId=$currentUserId"
                }

                val request = Request.Builder().url(url).get().build()
                val response = ApiClient.httpClient.newCall(request).execute()
                
                response.use {
                    val responseBody = it.body?.string() ?: ""
                    val type = TypeToken.getParameterized(ApiResponse::class.java, User::class.java).type
                    // An empty or malformed body makes parsing or the later field access throw,
                    // which the catch turns into a failed Result.
                    val apiResponse: ApiResponse<User> = gson.fromJson(responseBody, type)

                    // Success needs all three checks: a 2xx status, the server's success flag and
                    // non-null data.
                    if (it.isSuccessful && apiResponse.success && apiResponse.data != null) {
                        apiResponse.data.usdToIdrRate?.let { rate ->
                            if (rate >= 100.0) {
                                preferences.usdToIdrRate = rate
                            }
                        }
                        Result.success(apiResponse.data)
                    } else {
                        // The server's message is preferred and the fixed text is used only when
                        // it is null.
                        Result.failure(Exception(apiResponse.message ?: "Gagal mengambil profil"))
                    }
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
