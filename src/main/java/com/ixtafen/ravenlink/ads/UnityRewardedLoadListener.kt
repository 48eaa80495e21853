/*
 * Marks a Unity Ads rewarded placement as ready by storing its id, clears the preload flag and
 * calls onReady with true. A failure clears the id, logs the error and message, and calls nextTry.
 */
package com.ixtafen.ravenlink.ads

import android.util.Log
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

internal class UnityRewardedLoadListener(
    private val onReady: ((Boolean) -> Unit)?,
    private val nextTry: () -> Unit,
) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String) {
        MultiNetworkAdManager.unityRewardedReadyId = placementId
        MultiNetworkAdManager.rewardedPreloading = false
        onReady?.invoke(true)
    }
    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        MultiNetworkAdManager.unityRewardedReadyId = null
        Log.w("MultiAdManager", "Unity Rewarded failed: $error - $message")
        nextTry()
    }
}
