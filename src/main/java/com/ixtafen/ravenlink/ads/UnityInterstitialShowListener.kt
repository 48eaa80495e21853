/*
 * Bridges Unity Ads show callbacks for one interstitial to MultiNetworkAdManager.reportEvent. Each
 * event is tagged with the network, format, placement and creatorId given at construction.
 * finishAction runs when the ad ends or fails to show.
 */
package com.ixtafen.ravenlink.ads

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

internal class UnityInterstitialShowListener(
    private val placement: String,
    private val creatorId: String,
    private val finishAction: () -> Unit
) : IUnityAdsShowListener {
    /**
     * A show failure is reported and then finishes the flow, so the caller proceeds even when
     * nothing was displayed.
     */
    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String
    ) {
        MultiNetworkAdManager.reportEvent("unity", "interstitial", "failure", placement, creatorId)
        finishAction()
    }

    override fun onUnityAdsShowStart(placementId: String) {
        MultiNetworkAdManager.reportEvent("unity", "interstitial", "impression", placement, creatorId)
    }

    override fun onUnityAdsShowClick(placementId: String) {
        MultiNetworkAdManager.reportEvent("unity", "interstitial", "click", placement, creatorId)
    }

    /**
     * Any completion state, whether skipped or completed, ends the flow the same way, and no event
     * is reported here.
     */
    override fun onUnityAdsShowComplete(
        placementId: String,
        state: UnityAds.UnityAdsShowCompletionState
    ) {
        finishAction()
    }
}
