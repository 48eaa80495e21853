/*
 * Adapts Start.io display callbacks for an interstitial to reportEvent calls under the startio tag
 * and runs finishAction when the ad is hidden or not displayed.
 */
package com.ixtafen.ravenlink.ads

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

internal class StartIoInterstitialListener(
    private val placement: String,
    private val creatorId: String,
    private val finishAction: () -> Unit
) : AdDisplayListener {
    override fun adHidden(ad: Ad) {
        finishAction()
    }

    override fun adDisplayed(ad: Ad) {
        MultiNetworkAdManager.reportEvent("startio", "interstitial", "impression", placement, creatorId)
    }

    override fun adClicked(ad: Ad) {
        MultiNetworkAdManager.reportEvent("startio", "interstitial", "click", placement, creatorId)
    }

    /**
     * A display that never happened counts as failure and still finishes, so the caller proceeds
     * either way.
     */
    override fun adNotDisplayed(ad: Ad) {
        MultiNetworkAdManager.reportEvent("startio", "interstitial", "failure", placement, creatorId)
        finishAction()
    }
}
