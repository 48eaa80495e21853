/*
 * Holds one ad campaign or user boost with mutable status and counters. The click rate, progress
 * and completion values are computed on every read, so they follow updates to impressions, clicks
 * and status.
 */
package com.ixtafen.ravenlink.data

import java.util.Locale

data class AdCampaign(
    val id: String,
    val postId: String? = null,
    val createdByUserId: String? = null,
    val creatorUsername: String? = null,
    val isUserBoost: Boolean = false,
    val title: String,
    val brandName: String,
    val brandAvatar: String? = null,
    val caption: String? = null,
    val mediaType: String = "image",
    val mediaUrl: String? = null,
    val thumbnailUrl: String? = null,
    val ctaText: String? = null,
    val targetUrl: String? = null,
    val hasUrl: Boolean = true,
    val placement: String = "all",
    var status: String = "active",
    val packageId: String? = null,
    val packageName: String? = null,
    val budget: Double = 0.0,
    val price: Double = 0.0,
    val durationDays: Int = 0,
    val targetViews: Int = 0,
    val expiresAt: String? = null,
    var impressions: Int = 0,
    var clicks: Int = 0,
    val createdAt: String? = null
) {
    /**
     * One-decimal percentage text: 3 clicks over 40 impressions gives "7.5%". Zero impressions
     * return "0.0%" instead of dividing by zero.
     */
    val ctr: String
        get() = if (impressions > 0) String.format(Locale.US, "%.1f%%", (clicks.toDouble() / impressions) * 100) else "0.0%"

    // Progress bar: impressions as % of targetViews (fallback to durationDays * 300, or 500 if neither is set)
    val progressPercent: Int
        get() {
            // For example, with no targetViews and 5 days the target is 1500.
            val target = if (targetViews > 0) targetViews else (if (durationDays > 0) durationDays * 300 else 500)
            // Clamped so that over-delivery shows 100: 1600 impressions against 1500 would
            // otherwise give 106.
            return ((impressions.toDouble() / target) * 100).toInt().coerceIn(0, 100)
        }

    /**
     * True once a positive view target is reached, even if status still says active.
     */
    val isCompleted: Boolean
        get() = status == "completed" || (targetViews > 0 && impressions >= targetViews)
}
