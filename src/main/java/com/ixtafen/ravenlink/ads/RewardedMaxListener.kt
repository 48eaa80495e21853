/*
 * Handles AppLovin MAX rewarded events for one placement. The reward flag is a Ref.BooleanRef
 * owned by the caller: onUserRewarded sets it while the ad is up, and onAdHidden reads it after
 * the ad closes. Display failure reports failure and calls unlockOnlyOnError with no preload, and
 * both load callbacks do nothing.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import kotlin.jvm.internal.Ref

class RewardedMaxListener(
    private val placement: String,
    private val creatorId: String?,
    private val rewardEarned: Ref.BooleanRef,
    private val activity: Activity,
    private val grantAndOpen: (String?) -> Boolean,
    private val notEarned: () -> Boolean,
    private val unlockOnlyOnError: () -> Unit
) : MaxRewardedAdListener {
    override fun onAdDisplayed(ad: MaxAd) {
        MultiNetworkAdManager.reportEvent("applovin", "rewarded", "impression", placement, creatorId)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // Only ever set to true here; nothing in this listener resets it, so the caller's flag
        // must be false before each show or a stale true would grant without a reward.
        rewardEarned.element = true
    }

    override fun onAdHidden(ad: MaxAd) {
        // The reward flag set in onUserRewarded decides between granting and
        // the not-earned path.
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadRewarded(activity)
        if (rewardEarned.element) grantAndOpen("applovin") else notEarned()
    }
    override fun onAdClicked(ad: MaxAd) { MultiNetworkAdManager.reportEvent("applovin", "rewarded", "click", placement, creatorId) }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.reportEvent("applovin", "rewarded", "failure", placement, creatorId)
        unlockOnlyOnError()
    }
    override fun onAdLoaded(ad: MaxAd) {}
}
