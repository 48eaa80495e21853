/*
 * Logs in with an identifier and password by posting them with this device's id to the auth
 * endpoint. The reply is parsed as ApiResponse<User>. On success, the returned token is installed
 * through ApiClient.updateAuthToken before the user is handed back. The request runs on the IO
 * dispatcher. Network, parsing and server-side failures are all reported as a failed Result
 * instead of being thrown.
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

suspend fun ApiClient.loginRequest(identifier: String, password: String): Result<User> {
        return withContext(Dispatchers.IO) {
            try {
                // The same identifier value fills both keys, so the server can read it under
                // either name.
                val json = gson.toJson(
                    mapOf(
                        "identifier" to identifier, // Android kirim 'identifier'
                        "email" to identifier,      // Kirim juga sebagai 'email'
                        "password" to password,
                        "deviceId" to ApiClient.getDeviceId(context)
                    )
                )
                val body = json.toRequestBody("application/json".toMediaTypeOrNull())
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/auth/login")
                    .post(body)
                    .build()
                val response = ApiClient.httpClient.newCall(request).execute()
                
                response.use {
                    // A missing body is read as "", which then fails parsing and is reported
                    // through the catch below.
                    val responseBody = it.body?.string() ?: ""
                    val type = TypeToken.getParameterized(ApiResponse::class.java, User::class.java).type
                    val apiResponse: ApiResponse<User> = gson.fromJson(responseBody, type)
                    
                    if (it.isSuccessful && apiResponse.success && apiResponse.data != null) {
                        // This is the only place the login token is stored, and it runs only when
                        // the server returned user data.
                        ApiClient.updateAuthToken(apiResponse.data.token)
                        Result.success(apiResponse.data)
                    } else {
                        Result.failure(Exception(apiResponse.message ?: "Login gagal"))
                    }
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
