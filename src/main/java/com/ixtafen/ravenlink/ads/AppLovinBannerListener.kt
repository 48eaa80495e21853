/*
 * Runs the same session-checked banner flow for an AppLovin MAX banner. The MaxAdView is held
 * directly rather than through a holder. A valid load shows the container and reports an
 * impression. A load failure destroys the banner, reports it and calls nextTry. Clicks are
 * reported whether or not the session is still valid.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

class AppLovinBannerListener(
    private val container: FrameLayout,
    private val seq: Long,
    private val activity: Activity,
    private val maxBanner: MaxAdView,
    private val placement: String,
    private val creatorId: String?,
    private val nextTry: () -> Unit,
) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // Loads for a session that is no longer valid are destroyed without touching the
        // container's visibility.
        if (!MultiNetworkAdManager.isBannerSessionValid(container, seq, activity)) {
            MultiNetworkAdManager.destroySingleBannerView(maxBanner)
            return
        }
        container.visibility = View.VISIBLE
        MultiNetworkAdManager.reportEvent("applovin", "banner", "impression", placement, creatorId)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        MultiNetworkAdManager.destroySingleBannerView(maxBanner)
        MultiNetworkAdManager.reportEvent("applovin", "banner", "failure", placement, creatorId)
        nextTry()
    }

    /**
     * Display failures are ignored, because only onAdLoadFailed destroys the view and calls
     * nextTry, so a banner that loaded but failed to display stays in place.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {
        MultiNetworkAdManager.reportEvent("applovin", "banner", "click", placement, creatorId)
    }

    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
}
