/*
 * Membership state, member count and community name, with no defaults.
 */
package com.ixtafen.ravenlink.data

data class CommunityJoinResult(
    val isMember: Boolean,
    val membersCount: Int,
    val communityName:String
)
