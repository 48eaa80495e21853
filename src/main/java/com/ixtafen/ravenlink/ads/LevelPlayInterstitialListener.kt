/*
 * Receives callbacks for one LevelPlay interstitial ad unit. A load publishes it to
 * MultiNetworkAdManager when ads and interstitials are enabled, and a load failure clears it and
 * calls nextTry. A close or failed display clears isShowingFullScreenAd.
 */
package com.ixtafen.ravenlink.ads

import unnamed.AdDisplayError
import unnamed.AdInfo
import unnamed.InterstitialAdCallbacks
import unnamed.InterstitialAdUnit

internal class LevelPlayInterstitialListener(
    private val interstitialAd: InterstitialAdUnit,
    private val nextTry: () -> Unit,
) : InterstitialAdCallbacks {
    override fun onAdLoaded(adInfo: AdInfo) {
        MultiNetworkAdManager.interstitialPreloading = false
        if (MultiNetworkAdManager.config.enabled && MultiNetworkAdManager.config.formats.interstitialEnabled) {
            // When the config is disabled the unit is not stored, but the preload flag above has
            // still been cleared.
            MultiNetworkAdManager.lpInterstitialAd = interstitialAd
        }
    }
    override fun onAdLoadFailed(error: AdDisplayError) {
        MultiNetworkAdManager.lpInterstitialAd = null
        nextTry()
    }
    override fun onAdDisplayed(adInfo: AdInfo) { }
    override fun onAdDisplayFailed(error: AdDisplayError, adInfo: AdInfo) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
    }
    override fun onAdClicked(adInfo: AdInfo) { }
    override fun onAdClosed(adInfo: AdInfo) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
    }
    override fun onAdInfoChanged(adInfo: AdInfo) { }
}
