/*
 * Stores a loaded AdMob interstitial in MultiNetworkAdManager when ads and the interstitial format
 * are enabled. On failure it clears the ad and calls nextTry for the next network.
 */
package com.ixtafen.ravenlink.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class AdMobInterstitialLoadCallback(private val nextTry: () -> Unit) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        // The flag is cleared first so the preload ends even when the ad is discarded.
        MultiNetworkAdManager.interstitialPreloading = false
        if (MultiNetworkAdManager.config.enabled && MultiNetworkAdManager.config.formats.interstitialEnabled)
            MultiNetworkAdManager.preloadedAdMobInterstitial = ad
    }
    override fun onAdFailedToLoad(e: LoadAdError) {
        MultiNetworkAdManager.preloadedAdMobInterstitial = null
        nextTry()
    }
}
