/*
 * Fills a native ad slot from AppLovin MAX. A loaded view replaces the container's contents and
 * sets the optional network label. A null view or a load failure falls through to nextTry. Events
 * always use the fixed placement "home_feed" and pass no creatorId.
 */
package com.ixtafen.ravenlink.ads

import android.widget.FrameLayout
import android.widget.TextView

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class AppLovinNativeListener(
    private val container: FrameLayout,
    private val networkLabel: TextView?,
    private val nextTry: () -> Unit,
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // A successful callback with a null view calls nextTry without reporting a failure event.
        if (nativeAdView != null) {
            container.removeAllViews(); container.addView(nativeAdView)
            networkLabel?.text = "AppLovin MAX"
            MultiNetworkAdManager.reportEvent("applovin", "native", "impression", "home_feed")
        } else nextTry()
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        MultiNetworkAdManager.reportEvent("applovin", "native", "failure", "home_feed"); nextTry()
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        MultiNetworkAdManager.reportEvent("applovin", "native", "click", "home_feed")
    }
}
