/*
 * One user action with its description, an optional metadata map with nullable values, an optional
 * IP and a string timestamp.
 */
package com.ixtafen.ravenlink.data

data class UserActivityLog(
    val id: String,
    val userId: String,
    val userName: String,
    val action: String,
    val description: String,
    val metadata: Map<String, Any?>? = null,
    val ip: String? = null,
    val timestamp: String
)
