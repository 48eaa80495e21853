/*
 * Reports a unique view of an entity at most once per scope, user and entity. It returns true only
 * when the server accepted the view and did not flag it as already viewed. A local viewed record
 * and the in-flight key set both stop repeats before any request is sent.
 */
package com.ixtafen.ravenlink.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun ApiClient.postUniqueViewOnceRequest(entityId: String, userId: String?, scope: String, endpointPath: String): Boolean {
    if (entityId.isBlank()) return false
    var effectiveUserId = userId
    // A null or blank caller id falls back to the stored user id, which may itself be null.
    if (effectiveUserId != null) {
        if (effectiveUserId.isBlank()) effectiveUserId = null
        if (effectiveUserId == null) effectiveUserId = preferences.getUserId()
    } else {
        effectiveUserId = preferences.getUserId()
    }
    val uid = effectiveUserId
    if (preferences.hasViewedEntity(scope, uid, entityId)) return false
    // For example, scope "post" with no user and entity "42" gives "post:anon:42".
    val key = "$scope:${uid ?: "anon"}:$entityId"
    // Skip when a request for the same key is already in flight
    if (! ApiClient.sharedKeys.add(key)) return false
    return try {
        val bodyJson = gson.toJson(if (uid != null && uid.isNotEmpty()) mapOf("userId" to uid) else emptyMap())
        val body = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder()
            .url("${preferences.getServerUrl()}$endpointPath")
            .method("POST", body)
            .build()
        ApiClient.httpClient.newCall(request).execute().use { response ->
            val bodyStr = response.body?.string() ?: ""
            if (! response.isSuccessful) return false
            // This is recorded before alreadyViewed is read, so a view the server already counted
            // is also remembered locally.
            preferences.markEntityViewed(scope, uid, entityId)
            val alreadyViewed = try {
                JSONObject(bodyStr).optBoolean("alreadyViewed", false)
            } catch (_: Exception) {
                false
            }
            !alreadyViewed
        }
    } catch (e: Exception) {
        false
    } finally {
        // Runs on every exit path, so later calls for the same key are not blocked.
        ApiClient.sharedKeys.remove(key)
    }
}
