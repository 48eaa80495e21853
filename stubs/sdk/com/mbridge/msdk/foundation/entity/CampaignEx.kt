/* Stand-in for the Mintegral SDK campaign (com.mbridge.msdk.foundation.entity): the getters the ad-quality SDK reads. */
package com.mbridge.msdk.foundation.entity

open class CampaignEx {
    val bannerUrl: String? = null
    val endScreenUrl: String? = null
    val packageName: String? = null
}
