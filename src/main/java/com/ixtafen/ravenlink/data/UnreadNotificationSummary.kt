/*
 * Unread-notification state: an enable flag, polling interval in seconds, the unread count and the
 * latest unread items.
 */
package com.ixtafen.ravenlink.data

data class UnreadNotificationSummary(
    val notificationsEnabled: Boolean = true,
    val pollIntervalSeconds: Int = 20,
    val unreadCount: Int = 0,
    val latestUnread: List<AppNotificationItem> = emptyList()
)
