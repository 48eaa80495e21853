/*
 * Tracks one AppLovin MAX rewarded ad. A load stores it in MultiNetworkAdManager, clears the
 * preload flag and reports true to onReady. A failure clears it and calls nextTry, and hiding or a
 * display failure resets isShowingFullScreenAd.
 */
package com.ixtafen.ravenlink.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

internal class MaxRewardedListener(
    private val rewardedAd: MaxRewardedAd,
    private val onReady: ((Boolean) -> Unit)?,
    private val nextTry: () -> Unit,
) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        MultiNetworkAdManager.maxRewardedAd = rewardedAd
        MultiNetworkAdManager.rewardedPreloading = false
        // onReady is invoked only on success; a failed load does not call it here and leaves the
        // next step to nextTry.
        onReady?.invoke(true)
    }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        MultiNetworkAdManager.maxRewardedAd = null
        nextTry()
    }
    override fun onAdDisplayed(ad: MaxAd) { }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
    }
    override fun onAdClicked(ad: MaxAd) { }
    override fun onAdHidden(ad: MaxAd) { MultiNetworkAdManager.isShowingFullScreenAd = false }
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) { }
}
