/*
 * Summary of one conversation: the other user, the last message with its time and type, and an
 * unread count; every field has a default.
 */
package com.ixtafen.ravenlink.data

data class ChatConversation(
    val otherUserId: String = "",
    val otherUserName: String = "",
    val otherUserAvatar: String? = null,
    val lastMessage: String = "",
    val lastMessageTime: String = "",
    val lastMessageType: String = "text",
    val unreadCount: Int = 0,
    val isCs: Boolean = false
)
