/*
 * Handles one AppLovin MAX interstitial. On load it becomes MultiNetworkAdManager's interstitial
 * if ads and the format are enabled; otherwise it is destroyed. Load failures clear the slot and
 * call nextTry, and a hidden or failed display clears the full-screen flag.
 */
package com.ixtafen.ravenlink.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

internal class MaxInterstitialListener(
    private val interstitialAd: MaxInterstitialAd,
    private val nextTry: () -> Unit,
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        MultiNetworkAdManager.interstitialPreloading = false
        if (MultiNetworkAdManager.config.enabled && MultiNetworkAdManager.config.formats.interstitialEnabled) {
            MultiNetworkAdManager.maxInterstitialAd = interstitialAd
        } else {
            // Any exception from destroy is swallowed so that the load callback returns normally.
            try {
                interstitialAd.destroy()
            } catch (e: Exception) {
            }
        }
    }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        MultiNetworkAdManager.maxInterstitialAd = null
        nextTry()
    }
    override fun onAdDisplayed(ad: MaxAd) { }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
    }
    override fun onAdClicked(ad: MaxAd) { }
    override fun onAdHidden(ad: MaxAd) { MultiNetworkAdManager.isShowingFullScreenAd = false }
}
