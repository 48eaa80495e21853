/*
 * Wraps a success flag with an optional message, a typed payload, a count and a media URL; a feed
 * page also says where the next page starts (nextCursor) and whether there is one (hasMore).
 */
package com.ixtafen.ravenlink.data

data class ApiResponse<T>(
    val success: Boolean,
    val message: String? = null,
    val data: T? = null,
    val count: Int? = null,
    val mediaUrl: String? = null,
    val nextCursor: String? = null,
    val hasMore: Boolean = false
)
