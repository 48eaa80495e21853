/*
 * Stores a loaded LevelPlay rewarded ad unit in MultiNetworkAdManager, clears the rewarded preload
 * flag and reports true to onReady. A load failure clears the unit and calls nextTry.
 */
package com.ixtafen.ravenlink.ads

import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd

internal class LevelPlayRewardedListener(
    private val rewardedAd: LevelPlayRewardedAd,
    private val onReady: ((Boolean) -> Unit)?,
    private val nextTry: () -> Unit,
) : LevelPlayRewardedAdListener {
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        MultiNetworkAdManager.lpRewardedAd = rewardedAd
        MultiNetworkAdManager.rewardedPreloading = false
        onReady?.invoke(true)
    }
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        MultiNetworkAdManager.lpRewardedAd = null
        nextTry()
    }
    /**
     * The display, reward, click, close and info callbacks are empty, so none of them changes
     * shared state.
     */
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) { }
    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) { }
    override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) { }
    override fun onAdClicked(adInfo: LevelPlayAdInfo) { }
    override fun onAdClosed(adInfo: LevelPlayAdInfo) { }
    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) { }
}
