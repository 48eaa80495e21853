/*
 * Holds one feed item with its author, media, audience and pricing flags, ad and boost fields, and
 * mutable engagement state such as like counts, liked user ids and reactions. The nullable
 * reaction collections are read through the safe getters, which isLikedBy, getReactionFor and
 * getEffectiveTopReactions all build on. getEffectiveTopReactions merges the reactions map, the
 * liked ids and the current user's own reaction into a short ranked list. When nothing can be
 * counted, it falls back to the stored topReactions or a plain like.
 */
package com.ixtafen.ravenlink.data

/**
 * createdAt is the only parameter without a default, so every construction must pass id, userId,
 * userName and createdAt.
 */
data class Post(
    val id: String,
    val userId: String,
    var userName: String,
    var userHandle: String? = null,
    var userAvatar: String? = null,
    val content: String = "",
    var mediaUrl: String = "",
    val sourceUrl: String? = null,
    val thumbnailUrl: String? = null,
    val mediaType: String = "text",
    val mediaSize: Long = 0,
    val targetType: String = "public",
    val isShort: Boolean = false,
    val isPrivate: Boolean = false,
    val sharedWithUserIds: List<String> = emptyList(),
    val isPaid: Boolean = false,
    val isCommunity: Boolean = false,
    val isFollowersOnly: Boolean = false,
    var isLocked: Boolean = false,
    val lockedReason: String? = null,
    val communityName: String? = null,
    val priceMonthly: Double? = null,
    val price3Months: Double? = null,
    val price6Months: Double? = null,
    val priceAnnual: Double? = null,
    val priceLifetime: Double? = null,
    var likesCount: Int = 0,
    var likedUserIds: List<String> = emptyList(),
    var commentsCount: Int = 0,
    var commentsDisabled: Boolean = false,
    var viewsCount: Int = 0,
    var sharesCount: Int = 0,
    var isFollowing: Boolean = false,
    // --- REACTION DATA STATE ---
    var userReaction: String? = null,
    var reactions: Map<String, String>? = emptyMap(),
    var topReactions: List<String>? = emptyList(),
    var isSavedToDrive: Boolean = false,
    val isAd: Boolean = false,
    val adId: String? = null,
    val brandName: String? = null,
    val brandAvatar: String? = null,
    val ctaText: String? = null,
    val targetUrl: String? = null,
    val hasUrl: Boolean? = null,
    var isBoosted: Boolean = false,
    var boostedAdId: String? = null,
    val isNativeAdSlot: Boolean = false,
    val createdAt: String
) {
    // --- NULL-SAFETY GETTERS ---
    val safeLikedUserIds: List<String> get() = likedUserIds ?: emptyList()
    // reactions and topReactions are declared nullable, so these getters turn a stored null into
    // an empty collection.
    val safeReactions: Map<String, String> get() = reactions ?: emptyMap()
    val safeTopReactions: List<String> get() = topReactions ?: emptyList()

    fun isLikedBy(userId: String?): Boolean {
        // Null, empty or whitespace ids never count as liked, and the list is not scanned for
        // them.
        if (userId.isNullOrBlank()) return false
        return userId in safeLikedUserIds
    }

    fun getReactionFor(userId: String?): String? {
        if (userId.isNullOrBlank()) return null
        // An explicit userReaction is returned for any non-blank id; the passed id only matters
        // when no reaction is set, and then membership in the liked list maps to like.
        return userReaction ?: if (isLikedBy(userId)) "like" else null
    }

    /**
     * Combines the per-user reactions, the liked user ids and the current user's reaction
     * into up to three reaction keys, most frequent first.
     */
    fun getEffectiveTopReactions(): List<String> {
        // A zero or negative likesCount hides all reactions, even if the map or liked list still
        // hold entries.
        if (likesCount <= 0) return emptyList()
        
        val counts = mutableMapOf<String, Int>()
        val currentReactions = safeReactions
        val currentLikedUserIds = safeLikedUserIds
        
        // 1. Count each non-blank reaction
        currentReactions.forEach { (_, reaction) ->
            if (reaction != null && !reaction.isBlank()) {
                // Keys are user ids, so each user contributes at most one reaction.
                counts[reaction] = (counts[reaction] ?: 0) + 1
            }
        }
        
        // 2. Backfill "like" count for users who liked but have no explicit reaction string
        currentLikedUserIds.forEach { uid ->
            if (uid !in currentReactions) {
                // Example: reactions {a: love, b: like} with liked [a, b, c] gives love 1 and like
                // 1, then c raises like to 2.
                counts["like"] = (counts["like"] ?: 0) + 1
            }
        }
        
        // 3. Include the user's own reaction if it was not counted yet
        userReaction?.let { ur ->
            if (ur.isNotBlank() && ur !in counts) {
                // Continuing the example, userReaction wow is added at 1, but a reaction already
                // counted is not bumped again.
                counts[ur] = 1
            }
        }
        
        // 4. Fall back to topReactions when nothing was counted
        val fallbackTop = safeTopReactions
        if (counts.isEmpty() && fallbackTop.isNotEmpty()) {
            // Stored topReactions are used as given, only dropping blanks and capping at three.
            return fallbackTop.filter { it.isNotBlank() }.take(3)
        }
        
        // Reached only with positive likes but no countable data. Otherwise the stable sort keeps
        // insertion order on ties, so the example ranks like, love, wow.
        if (counts.isEmpty()) return listOf("like")
        
        // 5. Sort by popularity descending and return top 3 in order
        return counts.entries
            .sortedByDescending { it.value }
            .map { it.key }
            .distinct()
            .take(3)
    }
}
