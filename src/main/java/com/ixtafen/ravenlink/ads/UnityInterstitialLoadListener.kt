/*
 * Records which Unity Ads placement has an interstitial ready, provided ads and interstitials are
 * enabled. On a load failure it clears that id and calls nextTry.
 */
package com.ixtafen.ravenlink.ads

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

internal class UnityInterstitialLoadListener(private val nextTry: () -> Unit) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String) {
        MultiNetworkAdManager.interstitialPreloading = false
        if (MultiNetworkAdManager.config.enabled && MultiNetworkAdManager.config.formats.interstitialEnabled)
            // Readiness is marked by the placement id, not by an ad object.
            MultiNetworkAdManager.unityInterstitialReadyId = placementId
    }
    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        MultiNetworkAdManager.unityInterstitialReadyId = null
        nextTry()
    }
}
