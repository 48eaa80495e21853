/*
 * A user profile for chat: id and name default to empty strings, the other four fields to null.
 */
package com.ixtafen.ravenlink.data

data class ChatUser(
    val id: String = "",
    val name: String = "",
    val username: String? = null,
    val email: String? = null,
    val avatar: String? = null,
    val bio: String? = null
)
