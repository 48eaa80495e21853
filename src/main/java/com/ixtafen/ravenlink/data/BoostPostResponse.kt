/*
 * Result of boosting a post, carrying a success flag, an optional message, the AdCampaign and the
 * Post.
 */
package com.ixtafen.ravenlink.data

data class BoostPostResponse(
    val success: Boolean,
    val message: String? = null,
    val data: AdCampaign? = null,
    val post: Post? = null
)
