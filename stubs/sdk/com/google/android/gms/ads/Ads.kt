/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), package com.google.android.gms.ads: only the
 * members the app's ads code calls. It makes no network traffic: a load reports a blank ad loaded (a banner
 * view is a plain grey box of its ad size)
 * and a show reports shown, then dismissed; the System property stub.ads.nofill.admob=true makes
 * every load report no fill. Callbacks arrive on the main looper, as the SDK's do.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.rewarded.RewardItem

private val main = Handler(Looper.getMainLooper())
internal fun admobLater(block: () -> Unit) { main.post(block) }
internal fun admobNoFill(): Boolean = java.lang.Boolean.getBoolean("stub.ads.nofill.admob")
internal fun admobNoFillError() = LoadAdError(3, "No fill.")

internal fun <T> admobDeliverLoad(callback: AdLoadCallback<T>, ad: () -> T) = admobLater {
    if (admobNoFill()) callback.onAdFailedToLoad(admobNoFillError()) else callback.onAdLoaded(ad())
}

internal fun admobShow(callback: FullScreenContentCallback?, reward: (() -> Unit)? = null) = admobLater {
    callback?.onAdShowedFullScreenContent()
    reward?.invoke()
    callback?.onAdDismissedFullScreenContent()
}

open class AdError @JvmOverloads constructor(val code: Int, val message: String, val domain: String = "com.google.android.gms.ads") {
    /** The error as the internal parcel that mediation callbacks report. */
    fun zza(): Any = this
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdClicked() {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

interface MediaContent

class VideoController {
    abstract class VideoLifecycleCallbacks {
        open fun onVideoStart() {}
    }
}

class RequestConfiguration {
    enum class PublisherPrivacyPersonalizationState(private val value: Int) {
        DEFAULT(0), ENABLED(1), DISABLED(2);
        fun getValue() = value
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    fun setAdSize(size: AdSize) { minimumHeight = (size.height * resources.displayMetrics.density).toInt(); setBackgroundColor(0xFFE0E0E0.toInt()) }
    fun loadAd(request: AdRequest) = admobLater {
        if (admobNoFill()) adListener?.onAdFailedToLoad(admobNoFillError()) else adListener?.onAdLoaded()
    }
    fun destroy() = Unit
}

class AdLoader private constructor(
    private val onNativeAd: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?,
) {
    fun loadAd(request: AdRequest) = admobLater {
        if (admobNoFill()) listener?.onAdFailedToLoad(admobNoFillError())
        else onNativeAd?.onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd())
    }

    class Builder(context: Context, adUnitId: String) {
        private var onNativeAd: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        fun forNativeAd(l: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = l }
        fun withAdListener(l: AdListener) = apply { listener = l }
        fun build() = AdLoader(onNativeAd, listener)
    }
}

object MobileAds {
    fun initialize(context: Context, listener: (Any?) -> Unit) = admobLater { listener(null) }
}
