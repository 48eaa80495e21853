/*
 * Describes a resolved share target: a type defaulting to "post", ids, the referral credit
 * outcome, and a nullable post or file.
 */
package com.ixtafen.ravenlink.data

data class SharedTargetResolution(
    val type: String = "post",
    val targetId: String = "",
    val targetUserId: String = "",
    val refCode: String = "",
    val referralCredited: Boolean = false,
    val referralAmount: Double = 0.0,
    val post: Post? = null,
    val file: DriveFile? = null
)
