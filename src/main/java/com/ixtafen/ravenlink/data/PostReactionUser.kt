/*
 * Describes one user's reaction to a post; only isFollowing can change.
 */
package com.ixtafen.ravenlink.data

data class PostReactionUser(
    val userId: String,
    val name: String,
    val avatar: String? = null,
    val reaction: String = "like",
    var isFollowing: Boolean = false,
    val isSelf: Boolean = false
) {
    /**
     * Alias for userId.
     */
    val id: String get() = userId
}
