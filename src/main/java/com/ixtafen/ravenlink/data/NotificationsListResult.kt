/*
 * Bundles notification items with an unread count, an enabled flag and a 20-second default poll
 * interval.
 */
package com.ixtafen.ravenlink.data

data class NotificationsListResult(
    val unreadCount: Int = 0,
    val notificationsEnabled: Boolean = true,
    val pollIntervalSeconds: Int = 20,
    val items: List<AppNotificationItem> = emptyList()
)
