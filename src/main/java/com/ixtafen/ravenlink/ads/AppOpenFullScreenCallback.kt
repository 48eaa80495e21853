/*
 * Both the dismiss and the show-failure paths clear isShowingFullScreenAd and call preloadAppOpen,
 * so the next ad is requested even when this one never appeared. Impressions are tagged cold_start
 * or foreground from the constructor flag, while clicks always carry the app_open placement.
 */
package com.ixtafen.ravenlink.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// AdMob app-open callback: reports impressions and clicks, and preloads the
// next app-open ad once this one is gone.
class AppOpenFullScreenCallback(private val isColdStart: Boolean) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        MultiNetworkAdManager.reportEvent("admob", "app_open", "impression",
            if (isColdStart) "cold_start" else "foreground")
    }
    override fun onAdClicked() { MultiNetworkAdManager.reportEvent("admob", "app_open", "click", "app_open") }
    override fun onAdDismissedFullScreenContent() {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadAppOpen()
    }
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadAppOpen()
    }
}
