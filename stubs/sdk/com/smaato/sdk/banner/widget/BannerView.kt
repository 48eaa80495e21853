/* Stand-in for the Smaato SDK banner view (com.smaato.sdk.banner.widget): the ad space id the ad-quality SDK reads. */
package com.smaato.sdk.banner.widget

open class BannerView { val adSpaceId: String? = null }
