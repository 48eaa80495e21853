/*
 * Events here carry the app_open_fallback placement rather than the app_open tag used by the other
 * app-open listeners. Unlike those, hiding or failing to display only resets the flag and never
 * calls preloadAppOpen.
 */
package com.ixtafen.ravenlink.ads

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

// Start.io app-open fallback: reports impressions and clicks, and clears the
// full-screen flag once the ad is hidden or could not be displayed.
class AppOpenStartIoListener : AdDisplayListener {
    override fun adDisplayed(ad: Ad) {
        MultiNetworkAdManager.reportEvent("startio", "app_open", "impression", "app_open_fallback")
    }
    override fun adHidden(ad: Ad) { MultiNetworkAdManager.isShowingFullScreenAd = false }
    override fun adNotDisplayed(ad: Ad) { MultiNetworkAdManager.isShowingFullScreenAd = false }
    override fun adClicked(ad: Ad) { MultiNetworkAdManager.reportEvent("startio", "app_open", "click", "app_open_fallback") }
}
