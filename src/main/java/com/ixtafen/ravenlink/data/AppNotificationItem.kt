/*
 * Describes one in-app notification: the user it belongs to, the actor who triggered it, its
 * category and type, its text, and the target it points at.
 */
package com.ixtafen.ravenlink.data

/**
 * Only read and readAt are var, so read state can change on an instance; every other field is
 * fixed, and all have defaults.
 */
data class AppNotificationItem(
    val id: String = "",
    val userId: String = "",
    val actorId: String = "",
    val actorName: String = "",
    val actorAvatar: String = "",
    val category: String = "social",
    val type: String = "info",
    val title: String = "",
    val message: String = "",
    val targetType: String = "none",
    val targetId: String = "",
    val extra: Map<String, Any?>? = null,
    var read: Boolean = false,
    var readAt: String? = null,
    val createdAt: String = ""
)
