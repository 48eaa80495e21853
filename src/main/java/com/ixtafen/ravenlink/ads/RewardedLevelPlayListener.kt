/*
 * Closing the ad clears isShowingFullScreenAd and calls preloadRewarded for the same activity
 * before reading the reward flag, so the next ad starts loading whatever the outcome. Display
 * failure reports failure and calls unlockOnlyOnError, but does not preload or touch the reward
 * flag. The load and info-change callbacks do nothing.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import com.unity3d.mediation.rewarded.LevelPlayReward
import kotlin.jvm.internal.Ref
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

// LevelPlay (ironSource): reports impressions, clicks and failures; the reward
// flag set in onAdRewarded decides between granting and the not-earned path.
class RewardedLevelPlayListener(
    private val placement: String,
    private val creatorId: String?,
    private val rewardEarned: Ref.BooleanRef,
    private val activity: Activity,
    private val grantAndOpen: (String?) -> Boolean,
    private val notEarned: () -> Boolean,
    private val unlockOnlyOnError: () -> Unit
) : LevelPlayRewardedAdListener {
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {}
    override fun onAdLoadFailed(error: LevelPlayAdError) {}
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        MultiNetworkAdManager.reportEvent("levelplay", "rewarded", "impression", placement, creatorId)
    }

    override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
        // Set only to true and never cleared here, so the BooleanRef handed in must start false
        // for each show.
        rewardEarned.element = true
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadRewarded(activity)
        if (rewardEarned.element) grantAndOpen("levelplay") else notEarned()
    }
    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {}
    override fun onAdClicked(adInfo: LevelPlayAdInfo) { MultiNetworkAdManager.reportEvent("levelplay", "rewarded", "click", placement, creatorId) }
    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.reportEvent("levelplay", "rewarded", "failure", placement, creatorId)
        unlockOnlyOnError()
    }
}
