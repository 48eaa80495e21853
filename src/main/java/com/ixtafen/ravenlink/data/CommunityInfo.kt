/*
 * Community details with defaults for every field; only isMember can change.
 */
package com.ixtafen.ravenlink.data

data class CommunityInfo(
    val name:String = "",
    val description:String = "",
    val hasCommunity:Boolean = false,
    val membersCount:Int = 0,
    var isMember: Boolean = false
)
