/*
 * Stores a loaded LevelPlay rewarded ad unit in MultiNetworkAdManager, clears the rewarded preload
 * flag and reports true to onReady. A load failure clears the unit and calls nextTry.
 */
package com.ixtafen.ravenlink.ads

import com.unity3d.mediation.rewarded.LevelPlayReward
import unnamed.AdDisplayError
import unnamed.AdInfo
import unnamed.LifecycleObserverHost
import unnamed.RewardedAdUnit

internal class LevelPlayRewardedListener(
    private val rewardedAd: RewardedAdUnit,
    private val onReady: ((Boolean) -> Unit)?,
    private val nextTry: () -> Unit,
) : LifecycleObserverHost {
    override fun onAdLoaded(adInfo: AdInfo) {
        MultiNetworkAdManager.lpRewardedAd = rewardedAd
        MultiNetworkAdManager.rewardedPreloading = false
        onReady?.invoke(true)
    }
    override fun onAdLoadFailed(error: AdDisplayError) {
        MultiNetworkAdManager.lpRewardedAd = null
        nextTry()
    }
    /**
     * The display, reward, click, close and info callbacks are empty, so none of them changes
     * shared state.
     */
    override fun onAdDisplayed(adInfo: AdInfo) { }
    override fun onAdDisplayFailed(error: AdDisplayError, adInfo: AdInfo) { }
    override fun onAdRewarded(reward: LevelPlayReward, adInfo: AdInfo) { }
    override fun onAdClicked(adInfo: AdInfo) { }
    override fun onAdClosed(adInfo: AdInfo) { }
    override fun onAdInfoChanged(adInfo: AdInfo) { }
}
