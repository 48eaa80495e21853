/*
 * Stand-in for the AppLovin MAX SDK, package com.applovin.mediation: only the members the app's ads
 * code calls. It makes no network traffic: a load reports a blank ad loaded and a show reports
 * displayed, then hidden (a rewarded show reports its reward in between); the System property
 * stub.ads.nofill.applovin=true makes every load report no fill. Callbacks arrive on the main looper.
 */
package com.applovin.mediation

import android.os.Handler
import android.os.Looper

interface MaxAd
interface MaxError
interface MaxReward

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

internal object BlankMaxAd : MaxAd, MaxReward
internal object NoFillMaxError : MaxError

private val main = Handler(Looper.getMainLooper())
internal fun maxLater(block: () -> Unit) { main.post(block) }
internal fun maxNoFill(): Boolean = java.lang.Boolean.getBoolean("stub.ads.nofill.applovin")

internal fun maxLoad(adUnitId: String, listener: MaxAdListener?, loaded: () -> Unit) = maxLater {
    if (maxNoFill()) listener?.onAdLoadFailed(adUnitId, NoFillMaxError) else { loaded(); listener?.onAdLoaded(BlankMaxAd) }
}

internal fun maxShow(listener: MaxAdListener?) = maxLater {
    listener?.onAdDisplayed(BlankMaxAd)
    (listener as? MaxRewardedAdListener)?.onUserRewarded(BlankMaxAd, BlankMaxAd)
    listener?.onAdHidden(BlankMaxAd)
}
