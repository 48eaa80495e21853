/*
 * Public wrapper that hands saving a post to its internal block.
 */
package com.ixtafen.ravenlink.api

suspend fun ApiClient.savePostToDrive(userId: String, postId: String): Result<String> =
    savePostToDriveBlock(userId, postId)
