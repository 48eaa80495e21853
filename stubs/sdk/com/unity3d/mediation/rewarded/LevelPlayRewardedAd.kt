/* Stand-in for the LevelPlay SDK, package com.unity3d.mediation.rewarded (see ../LevelPlay.kt). */
package com.unity3d.mediation.rewarded

import android.app.Activity
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.levelPlayLater
import com.unity3d.mediation.levelPlayLoad

class LevelPlayReward(private val name: String = "", private val amount: Int = 0) {
    fun getName() = name
    fun getAmount() = amount
}

interface LevelPlayRewardedAdListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo)
    fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo)
    fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {}
    fun onAdClicked(adInfo: LevelPlayAdInfo) {}
    fun onAdClosed(adInfo: LevelPlayAdInfo) {}
    fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {}
}

class LevelPlayRewardedAd(adUnitId: String) {
    private var listener: LevelPlayRewardedAdListener? = null
    private var ready = false
    fun setListener(l: LevelPlayRewardedAdListener) { listener = l }
    fun loadAd() = levelPlayLoad({ ready = true; listener?.onAdLoaded(it) }, { listener?.onAdLoadFailed(it) })
    fun isAdReady() = ready
    fun showAd(activity: Activity) {
        ready = false
        levelPlayLater {
            val info = LevelPlayAdInfo()
            // The reward here always has an empty name and amount 0, unlike the real SDK, which
            // reports the reward set up for the placement.
            listener?.onAdDisplayed(info); listener?.onAdRewarded(LevelPlayReward(), info); listener?.onAdClosed(info)
        }
    }
}
