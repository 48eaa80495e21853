/*
 * Reports impression, click and failure events for a LevelPlay interstitial through
 * MultiNetworkAdManager and invokes finishAction when the ad closes or fails to display, as the
 * other network listeners do.
 */
package com.ixtafen.ravenlink.ads

import unnamed.my0
import unnamed.ny0
import unnamed.xy0

internal class LevelPlayInterstitialListener(
    private val placement: String,
    private val creatorId: String,
    private val finishAction: () -> Unit
) : xy0 {
    /**
     * Load success and failure are no-ops, as is onAdInfoChanged below; only display-phase
     * callbacks report events or finish the flow.
     */
    override fun onAdLoaded(adInfo: ny0) = Unit

    override fun onAdLoadFailed(error: my0) = Unit

    override fun onAdDisplayed(adInfo: ny0) {
        MultiNetworkAdManager.reportEvent("levelplay", "interstitial", "impression", placement, creatorId)
    }

    override fun onAdClicked(adInfo: ny0) {
        MultiNetworkAdManager.reportEvent("levelplay", "interstitial", "click", placement, creatorId)
    }

    override fun onAdClosed(adInfo: ny0) {
        finishAction()
    }

    override fun onAdDisplayFailed(
        error: my0,
        adInfo: ny0
    ) {
        MultiNetworkAdManager.reportEvent("levelplay", "interstitial", "failure", placement, creatorId)
        finishAction()
    }

    override fun onAdInfoChanged(adInfo: ny0) = Unit
}
