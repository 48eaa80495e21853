/*
 * Reacts to AppLovin MAX app-open events: impressions and clicks are reported under the app_open
 * placement, and both hiding and display failure clear the full-screen flag and preload the next
 * ad. Load success and load failure are ignored and change no shared state.
 */
package com.ixtafen.ravenlink.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class AppOpenMaxAdListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadAppOpen()
    }
    override fun onAdClicked(ad: MaxAd) { MultiNetworkAdManager.reportEvent("applovin", "app_open", "click", "app_open") }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadAppOpen()
    }
    override fun onAdDisplayed(ad: MaxAd) {
        MultiNetworkAdManager.reportEvent("applovin", "app_open", "impression", "app_open")
    }
}
