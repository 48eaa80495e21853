/* Stand-in for the AppLovin MAX SDK, package com.applovin.mediation.nativeAds (see ../Max.kt). A load gives a blank native ad view. */
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.BlankMaxAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.NoFillMaxError
import com.applovin.mediation.maxLater
import com.applovin.mediation.maxNoFill

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAd

class MaxNativeAdView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic fun c(ad: MaxNativeAd?, view: android.view.View?) {}
    }
}

class MaxNativeAdLoader(private val adUnitId: String, private val context: Context) {
    private var listener: MaxNativeAdListener? = null
    fun setNativeAdListener(l: MaxNativeAdListener) { listener = l }
    /**
     * Each successful load passes a new, empty MaxNativeAdView; no ad assets are rendered into it,
     * as they would be by the real loader.
     */
    fun loadAd() = maxLater {
        if (maxNoFill()) listener?.onNativeAdLoadFailed(adUnitId, NoFillMaxError)
        else listener?.onNativeAdLoaded(MaxNativeAdView(context), BlankMaxAd)
    }
}
