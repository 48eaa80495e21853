/*
 * Asks the server to add the current user to a creator's community by posting both ids as JSON to
 * the join endpoint. The reply is parsed as ApiResponse<CommunityJoinResult>. Only a 2xx status
 * together with a success flag and non-null data becomes a successful Result. Everything else
 * becomes a failure, including network and parsing errors.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.CommunityJoinResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun ApiClient.joinCommunityRequest(creatorId: String, currentUserId: String): Result<CommunityJoinResult> {
        return withContext(Dispatchers.IO) {
            try {
                val json = gson.toJson(
                    mapOf(
                        "creatorId" to creatorId,
                        "currentUserId" to currentUserId
                    )
                )
                val body = json.toRequestBody("application/json".toMediaTypeOrNull())
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/community/join")
                    .post(body)
                    .build()
                // The call blocks the thread, so it depends on the surrounding IO dispatcher
                // rather than the caller's context.
                val response = ApiClient.httpClient.newCall(request).execute()
                
                // use closes the response whether parsing succeeds or throws, so the connection is
                // released on every path.
                response.use {
                    val responseBody = it.body?.string() ?: ""
                    val type = TypeToken.getParameterized(ApiResponse::class.java, CommunityJoinResult::class.java).type
                    val apiResponse: ApiResponse<CommunityJoinResult> = gson.fromJson(responseBody, type)
                    
                    if (it.isSuccessful && apiResponse.success && apiResponse.data != null) {
                        Result.success(apiResponse.data)
                    } else {
                        // A response that is 2xx but whose envelope reports failure still ends
                        // here, carrying the server's explanation when one is given.
                        Result.failure(Exception(apiResponse.message ?: "Gagal memproses gabung komunitas"))
                    }
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
