/*
 * Records a post view through postPostView and always reports success.
 */
package com.ixtafen.ravenlink.api

suspend fun ApiClient.incrementPostView(postId: String, userId: String): Result<Boolean> {
        // The outcome of the view call is ignored
        postPostView(postId, userId)
        return Result.success(true)
    }
