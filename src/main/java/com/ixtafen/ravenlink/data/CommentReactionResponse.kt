package com.ixtafen.ravenlink.data

/**
 * Response for comment like/unlike
 */
data class CommentReactionResponse(
    val commentId: String,
    val isLiked: Boolean,
    val userReaction: String? = null,
    val likesCount: Int = 0,
    val topReactions: List<String>? = emptyList(),
    val reactions: Map<String, String>? = emptyMap()
)
