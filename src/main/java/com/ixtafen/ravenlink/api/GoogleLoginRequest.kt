/*
 * Signs a user in with a Google account by posting their email, name, avatar and this device's id
 * to the server. The reply is parsed as ApiResponse<User>. On success, the returned token is
 * passed to ApiClient.updateAuthToken before the user is returned, so later ApiClient calls carry
 * the new session. The blocking call runs on the IO dispatcher, and any exception becomes a failed
 * Result rather than propagating.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun ApiClient.googleLoginRequest(
    email: String,
    name: String,
    avatar: String?,
    idToken: String?,
    referralCode: String?
): Result<User> {
        return withContext(Dispatchers.IO) {
            try {
                val body = mutableMapOf<String, String?>(
                    "email" to email,
                    "name" to name,
                    "avatar" to avatar,
                    "deviceId" to ApiClient.getDeviceId(context)
                )
                // Optional fields are added only when they have visible text and are sent trimmed,
                // so " abc " becomes "abc" while "   " or null leaves the key out entirely.
                if (!idToken.isNullOrBlank()) body["idToken"] = idToken.trim()
                if (!referralCode.isNullOrBlank()) body["referralCode"] = referralCode.trim()
                
                val json = gson.toJson(body)
                val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
                val request = Request.Builder().url("${preferences.serverUrl}/api/auth/google-login").post(requestBody).build()
                // execute() blocks until the server answers, which is why the whole body runs
                // inside withContext(Dispatchers.IO).
                val response = ApiClient.httpClient.newCall(request).execute()
                
                response.use { 
                    val responseBody = it.body?.string() ?: ""
                    val type = TypeToken.getParameterized(ApiResponse::class.java, User::class.java).type
                    val apiResponse: ApiResponse<User> = gson.fromJson(responseBody, type)
                    
                    if (it.isSuccessful && apiResponse.success && apiResponse.data != null) {
                        // The token is stored before the success Result is built, so callers that
                        // continue on success already see the authenticated client.
                        ApiClient.updateAuthToken(apiResponse.data.token)
                        Result.success(apiResponse.data)
                    } else {
                        // A non-2xx status, a false success flag or missing data all land here
                        // with the server message or the fallback text.
                        Result.failure(Exception(apiResponse.message ?: "Login Google gagal"))
                    }
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
