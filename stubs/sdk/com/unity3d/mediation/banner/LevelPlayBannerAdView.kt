/* Stand-in for the LevelPlay SDK, package com.unity3d.mediation.banner (see ../LevelPlay.kt); the banner view is a plain grey 50 dp strip. */
package com.unity3d.mediation.banner

import android.content.Context
import android.widget.FrameLayout
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.levelPlayLoad

interface LevelPlayBannerAdViewListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}
    fun onAdClicked(adInfo: LevelPlayAdInfo) {}
}

class LevelPlayBannerAdView(context: Context, adUnitId: String, config: Config) : FrameLayout(context) {
    private var listener: LevelPlayBannerAdViewListener? = null
    init { minimumHeight = (50 * resources.displayMetrics.density).toInt(); setBackgroundColor(0xFFE0E0E0.toInt()) }
    fun setBannerListener(l: LevelPlayBannerAdViewListener) { listener = l }
    /**
     * Unlike the real banner, a load here never leads to onAdDisplayed, and destroy does nothing
     * where the real SDK releases the ad.
     */
    fun loadAd() = levelPlayLoad({ listener?.onAdLoaded(it) }, { listener?.onAdLoadFailed(it) })
    fun destroy() = Unit

    class Config private constructor() {
        class Builder {
            fun setAdSize(size: LevelPlayAdSize) = this
            fun setPlacementName(name: String) = this
            fun build() = Config()
        }
    }
}
