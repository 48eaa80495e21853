/*
 * Reports AdMob native-ad failures and clicks for the home feed. After reporting a failure it
 * calls nextTry so the caller can fall through to the next network.
 */
package com.ixtafen.ravenlink.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class AdMobNativeListener(private val nextTry: () -> Unit) : AdListener() {
    override fun onAdFailedToLoad(e: LoadAdError) {
        MultiNetworkAdManager.reportEvent("admob", "native", "failure", "home_feed")
        nextTry()
    }
    override fun onAdClicked() {
        MultiNetworkAdManager.reportEvent("admob", "native", "click", "home_feed")
    }
}
