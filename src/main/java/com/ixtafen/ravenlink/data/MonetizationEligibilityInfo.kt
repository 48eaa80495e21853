/*
 * Whether a user is eligible, with follower and post counts next to the minimum required for each;
 * all default to zero or false.
 */
package com.ixtafen.ravenlink.data

data class MonetizationEligibilityInfo(
    val eligible: Boolean = false,
    val followersCount: Int = 0,
    val minFollowersRequired: Int = 0,
    val postsCount: Int = 0,
    val minPostsRequired: Int = 0
)
