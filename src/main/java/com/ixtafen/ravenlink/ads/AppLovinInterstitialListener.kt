/*
 * Turns AppLovin MAX listener callbacks for a shown interstitial into reportEvent calls.
 * finishAction runs when the ad is hidden or fails to display, and load results are ignored by
 * this listener.
 */
package com.ixtafen.ravenlink.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

internal class AppLovinInterstitialListener(
    private val placement: String,
    private val creatorId: String,
    private val finishAction: () -> Unit
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) = Unit

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = Unit

    override fun onAdDisplayed(ad: MaxAd) {
        MultiNetworkAdManager.reportEvent("applovin", "interstitial", "impression", placement, creatorId)
    }

    override fun onAdClicked(ad: MaxAd) {
        MultiNetworkAdManager.reportEvent("applovin", "interstitial", "click", placement, creatorId)
    }

    override fun onAdHidden(ad: MaxAd) {
        finishAction()
    }

    /**
     * A failed display reports failure and still runs finishAction, so finishAction is reached on
     * both the hidden and the failed paths.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        MultiNetworkAdManager.reportEvent("applovin", "interstitial", "failure", placement, creatorId)
        finishAction()
    }
}
