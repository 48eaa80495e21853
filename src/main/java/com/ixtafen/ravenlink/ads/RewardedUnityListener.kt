/*
 * Handles Unity Ads rewarded show events without any shared reward flag: the completion state
 * passed to onUnityAdsShowComplete alone decides the outcome. Completion clears the full-screen
 * flag and preloads the next ad before the grant decision is made. A show failure reports failure
 * and calls unlockOnlyOnError without preloading.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class RewardedUnityListener(
    private val placement: String,
    private val creatorId: String?,
    private val activity: Activity,
    private val grantAndOpen: (String?) -> Boolean,
    private val notEarned: () -> Boolean,
    private val unlockOnlyOnError: () -> Unit
) : IUnityAdsShowListener {
    override fun onUnityAdsShowStart(placementId: String) {
        MultiNetworkAdManager.reportEvent("unity", "rewarded", "impression", placement, creatorId)
    }
    override fun onUnityAdsShowClick(placementId: String) {
        MultiNetworkAdManager.reportEvent("unity", "rewarded", "click", placement, creatorId)
    }
    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadRewarded(activity)
        // Only COMPLETED grants; every other completion state takes the notEarned path.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            grantAndOpen("unity")
        } else {
            notEarned()
        }
    }
    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.reportEvent("unity", "rewarded", "failure", placement, creatorId)
        unlockOnlyOnError()
    }
}
