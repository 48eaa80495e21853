/*
 * Publishes the StartApp rewarded ad passed in once an ad is received, clears the preload flag and
 * calls onReady with true. A failed receive clears the slot and calls nextTry.
 */
package com.ixtafen.ravenlink.ads

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

internal class StartAppRewardedListener(
    private val startAppAd: StartAppAd,
    private val onReady: ((Boolean) -> Unit)?,
    private val nextTry: () -> Unit,
) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        MultiNetworkAdManager.startioRewardedAd = startAppAd
        MultiNetworkAdManager.rewardedPreloading = false
        onReady?.invoke(true)
    }
    override fun onFailedToReceiveAd(ad: Ad?) {
        MultiNetworkAdManager.startioRewardedAd = null
        nextTry()
    }
}
