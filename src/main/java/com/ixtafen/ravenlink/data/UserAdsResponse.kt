/*
 * Carries a success flag, ad campaigns (empty by default), optional metrics and message.
 */
package com.ixtafen.ravenlink.data

data class UserAdsResponse(
    val success: Boolean,
    val data: List<AdCampaign> = emptyList(),
    val metrics: UserAdsMetrics? = null,
    val message: String? = null
)
