/*
 * Wraps a success flag with an optional message, a typed payload, a count and a media URL.
 */
package com.ixtafen.ravenlink.data

data class ApiResponse<T>(
    val success: Boolean,
    val message: String? = null,
    val data: T? = null,
    val count: Int? = null,
    val mediaUrl: String? = null
)
