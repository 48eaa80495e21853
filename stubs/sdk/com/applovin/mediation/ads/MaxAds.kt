/* Stand-in for the AppLovin MAX SDK, package com.applovin.mediation.ads (see ../Max.kt); a banner view is a plain grey 50 dp strip. */
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.maxLoad
import com.applovin.mediation.maxShow

class MaxAdView(private val adUnitId: String, activity: Activity) : FrameLayout(activity) {
    private var adListener: MaxAdViewAdListener? = null
    init { minimumHeight = (50 * resources.displayMetrics.density).toInt(); setBackgroundColor(0xFFE0E0E0.toInt()) }
    fun setListener(l: MaxAdViewAdListener) { adListener = l }
    fun loadAd() = maxLoad(adUnitId, adListener) {}
    /**
     * Does nothing here, unlike the real MAX banner view, which releases its ad when destroyed.
     */
    fun destroy() = Unit
}

class MaxAppOpenAd(private val adUnitId: String, context: Context) {
    private var adListener: MaxAdListener? = null
    var isReady = false
        private set
    fun setListener(l: MaxAdListener) { adListener = l }
    fun loadAd() = maxLoad(adUnitId, adListener) { isReady = true }
    /**
     * This showAd and the two below report displayed, then hidden, even when no load has
     * succeeded, whereas the real SDK can only show a loaded ad.
     */
    fun showAd() { isReady = false; maxShow(adListener) }
    fun destroy() { isReady = false }
}

class MaxInterstitialAd(private val adUnitId: String, context: Context) {
    private var adListener: MaxAdListener? = null
    var isReady = false
        private set
    fun setListener(l: MaxAdListener) { adListener = l }
    fun loadAd() = maxLoad(adUnitId, adListener) { isReady = true }
    fun showAd(activity: Activity) { isReady = false; maxShow(adListener) }
    fun destroy() { isReady = false }
}

class MaxRewardedAd private constructor(private val adUnitId: String) {
    private var adListener: MaxRewardedAdListener? = null
    var isReady = false
        private set
    fun setListener(l: MaxRewardedAdListener) { adListener = l }
    fun loadAd() = maxLoad(adUnitId, adListener) { isReady = true }
    fun showAd(activity: Activity) { isReady = false; maxShow(adListener) }
    fun destroy() { isReady = false }

    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()
        fun getInstance(adUnitId: String, context: Context) = instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
