/* Stand-in for the LevelPlay SDK, package com.unity3d.mediation.interstitial (see ../LevelPlay.kt). */
package com.unity3d.mediation.interstitial

import android.app.Activity
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.levelPlayLater
import com.unity3d.mediation.levelPlayLoad

interface LevelPlayInterstitialAdListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo)
    fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {}
    fun onAdClicked(adInfo: LevelPlayAdInfo) {}
    fun onAdClosed(adInfo: LevelPlayAdInfo) {}
    fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {}
}

class LevelPlayInterstitialAd(adUnitId: String) {
    private var listener: LevelPlayInterstitialAdListener? = null
    private var ready = false
    fun setListener(l: LevelPlayInterstitialAdListener) { listener = l }
    fun loadAd() = levelPlayLoad({ ready = true; listener?.onAdLoaded(it) }, { listener?.onAdLoadFailed(it) })
    fun isAdReady() = ready
    /**
     * The activity is ignored and nothing appears on screen: displayed and closed arrive back to
     * back, where the real SDK opens a fullscreen ad.
     */
    fun showAd(activity: Activity) {
        ready = false
        levelPlayLater { listener?.onAdDisplayed(LevelPlayAdInfo()); listener?.onAdClosed(LevelPlayAdInfo()) }
    }
}
