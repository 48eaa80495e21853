/*
 * Keeps the StartApp interstitial that was passed in once it reports a received ad, if ads and
 * interstitials are enabled. On failure it clears the stored ad and calls nextTry.
 */
package com.ixtafen.ravenlink.ads

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

internal class StartAppInterstitialListener(
    private val startAppAd: StartAppAd,
    private val nextTry: () -> Unit,
) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        MultiNetworkAdManager.interstitialPreloading = false
        if (MultiNetworkAdManager.config.enabled && MultiNetworkAdManager.config.formats.interstitialEnabled)
            MultiNetworkAdManager.startioInterstitialAd = startAppAd
    }
    override fun onFailedToReceiveAd(ad: Ad?) {
        MultiNetworkAdManager.startioInterstitialAd = null
        nextTry()
    }
}
