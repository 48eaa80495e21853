/*
 * One message from a sender to a receiver, with content of a given type, optional free-form
 * metadata and a creation time; every field has a default.
 */
package com.ixtafen.ravenlink.data

data class ChatMessage(
    val id: String = "",
    val senderId: String = "",
    val receiverId: String = "",
    val senderName: String = "",
    val senderAvatar: String? = null,
    val content: String = "",
    val messageType: String = "text",
    val metadata: Map<String, Any?>? = null,
    val createdAt: String = ""
)
