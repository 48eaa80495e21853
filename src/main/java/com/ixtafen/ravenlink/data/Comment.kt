/*
 * Comment keeps each user's reaction in a map keyed by user id, alongside a list of user ids that
 * liked it and a count derived from that list. Every nullable collection is read through a safe
 * getter that falls back to an empty one. applyReaction changes the local state by building fresh
 * copies and then recomputing likesCount and topReactions. The read helpers merge the reactions
 * map, the liked list and the viewer's own userReaction, with a fixed fallback order when data is
 * missing.
 */
package com.ixtafen.ravenlink.data

data class Comment(
    val id: String,
    val postId: String,
    val userId: String,
    val userName: String,
    val userAvatar: String? = null,
    val comment: String,
    val parentId: String? = null, // Nullable: null for top-level comments
    val replyToUserName: String? = null, // Name of the user being replied to
    var likesCount: Int = 0,
    var likedUserIds: List<String>? = emptyList(),
    var userReaction: String? = null,
    var reactions: Map<String, String>? = emptyMap(),
    var topReactions: List<String>? = emptyList(), // Fallback when no reactions or likes can be counted
    var replies: List<Comment>? = mutableListOf(),
    val createdAt: String
) {
    /**
     * These getters return an empty collection when the backing field is null, so the methods
     * below never branch on null.
     */
    val safeLikedUserIds: List<String>
        get() = likedUserIds ?: emptyList()

    val safeReactions: Map<String, String>
        get() = reactions ?: emptyMap()

    val safeReplies: List<Comment>
        get() = replies ?: mutableListOf()

    val safeTopReactions: List<String>
        get() = topReactions ?: emptyList()

    /**
     * Apply a reaction update to this comment (local state update).
     * @param actorId - The user performing the action
     * @param reaction - The reaction type (null to remove)
     * @return true if reaction was added, false if removed
     */
    fun applyReaction(actorId: String, reaction: String?): Boolean {
        // Edits are made on copies that are then assigned back, so the collections held before the
        // call are never mutated.
        val newReactions = LinkedHashMap(safeReactions)
        val newLikedIds = ArrayList(safeLikedUserIds)

        val isRemoved = reaction == null
        if (isRemoved) {
            newReactions.remove(actorId)
            newLikedIds.remove(actorId)
            userReaction = null
        } else {
            // Reaction types are stored in lowercase, so "Love" and "love" count as one type.
            val normalizedReaction = reaction!!.lowercase()
            newReactions[actorId] = normalizedReaction
            if (!newLikedIds.contains(actorId)) {
                newLikedIds.add(actorId)
            }
            userReaction = normalizedReaction
        }

        reactions = newReactions
        likedUserIds = newLikedIds
        // Any reaction also puts the actor in the liked list, so likesCount counts reacting users:
        // "love" from one user and "like" from another gives 2.
        likesCount = newLikedIds.size
        // The sort is stable, so tied counts keep first-seen order: {a:love, b:like, c:love} gives
        // [love, like].
        topReactions = newReactions.values
            .groupingBy { it.lowercase() }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .map { it.key }
            .take(3)

        return !isRemoved
    }

    /**
     * Get top reactions to display (max 3).
     * The viewer's own reaction (userReaction) is always included,
     * even when the reactions map does not contain it yet.
     */
    fun getEffectiveTopReactions(currentUserId: String? = null): List<String> {
        val countedReactions = linkedMapOf<String, Int>()

        safeReactions.values.forEach { reaction ->
            val key = reaction.lowercase()
            countedReactions[key] = (countedReactions[key] ?: 0) + 1
        }

        // Liked users with no map entry count as "like": liked [a, b] with reactions {a: love}
        // gives love 1 and like 1.
        safeLikedUserIds.forEach { likedUserId ->
            if (!safeReactions.containsKey(likedUserId)) {
                countedReactions["like"] = (countedReactions["like"] ?: 0) + 1
            }
        }

        // Include viewer's active reaction to guarantee top3 contains it
        val viewerReaction = userReaction
            ?.takeIf { it.isNotBlank() }
            ?.lowercase()
        // The viewer's reaction gets a count of 1 only when that type was not already counted.
        if (viewerReaction != null && !countedReactions.containsKey(viewerReaction)) {
            countedReactions[viewerReaction] = 1
        }

        // Fallback when neither reactions nor likedUserIds provides any data
        if (countedReactions.isEmpty() && safeTopReactions.isNotEmpty()) {
            return safeTopReactions
                .filter { !it.isNullOrBlank() }
                .map { it.lowercase() }
                .take(3)
        }

        if (countedReactions.isEmpty()) {
            // With no data at all, "like" is shown by default.
            return listOf("like")
        }

        val top = countedReactions.entries
            .sortedByDescending { it.value }
            .map { it.key }
            .distinct()
            .take(3)
        if (viewerReaction != null && !top.contains(viewerReaction)) {
            return top.take(2) + viewerReaction
        }
        return top
    }

    /**
     * Get user's reaction on this comment
     */
    fun getReactionFor(userId: String?): String? {
        // Lookup order is the user's map entry, then the userReaction field (not compared against
        // userId), then membership in the liked list, which gives "like".
        if (userId.isNullOrBlank()) {
            return null
        }

        safeReactions[userId]?.let { reaction ->
            if (reaction.isNotBlank()) {
                return reaction.lowercase()
            }
        }

        userReaction?.takeIf { it.isNotBlank() }?.let { reaction ->
            return reaction.lowercase()
        }

        if (safeLikedUserIds.contains(userId)) {
            return "like"
        }

        return null
    }

    /**
     * Check if user has reacted to this comment
     */
    fun isLikedBy(userId: String?): Boolean {
        if (userId.isNullOrBlank()) {
            return false
        }

        // A non-blank userReaction returns true for any non-blank userId before the liked list or
        // the map is checked.
        if (!userReaction.isNullOrBlank()) {
            return true
        }

        if (safeLikedUserIds.contains(userId)) {
            return true
        }

        return safeReactions.containsKey(userId)
    }
}
