/*
 * Publishes a loaded AdMob rewarded ad to MultiNetworkAdManager, clears the rewarded preload flag
 * and passes true to the optional onReady. A failure is logged, clears the ad and passes control
 * to nextTry.
 */
package com.ixtafen.ravenlink.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class AdMobRewardedLoadCallback(
    private val onReady: ((Boolean) -> Unit)?,
    private val nextTry: () -> Unit,
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        MultiNetworkAdManager.admobRewardedAd = ad
        MultiNetworkAdManager.rewardedPreloading = false
        onReady?.invoke(true)
    }
    override fun onAdFailedToLoad(e: LoadAdError) {
        MultiNetworkAdManager.admobRewardedAd = null
        Log.w("MultiAdManager", "AdMob Rewarded failed: ${e.message}")
        nextTry()
    }
}
