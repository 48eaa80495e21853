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
import unnamed.cz0
import unnamed.my0
import unnamed.ny0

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
) : cz0 {
    override fun onAdLoaded(adInfo: ny0) {}
    override fun onAdLoadFailed(error: my0) {}
    override fun onAdDisplayed(adInfo: ny0) {
        MultiNetworkAdManager.reportEvent("levelplay", "rewarded", "impression", placement, creatorId)
    }

    override fun onAdRewarded(reward: LevelPlayReward, adInfo: ny0) {
        // Set only to true and never cleared here, so the BooleanRef handed in must start false
        // for each show.
        rewardEarned.element = true
    }

    override fun onAdClosed(adInfo: ny0) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadRewarded(activity)
        if (rewardEarned.element) grantAndOpen("levelplay") else notEarned()
    }
    override fun onAdInfoChanged(adInfo: ny0) {}
    override fun onAdClicked(adInfo: ny0) { MultiNetworkAdManager.reportEvent("levelplay", "rewarded", "click", placement, creatorId) }
    override fun onAdDisplayFailed(error: my0, adInfo: ny0) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.reportEvent("levelplay", "rewarded", "failure", placement, creatorId)
        unlockOnlyOnError()
    }
}
