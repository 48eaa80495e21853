/*
 * Holds whether a user is followed, plus follower and following counts.
 */
package com.ixtafen.ravenlink.data

data class FollowResult(
    val isFollowing: Boolean,
    val followersCount: Int,
    val followingCount: Int,
    val targetUserId: String? = null,
    val targetUserName: String? = null
)
