/*
 * Stand-in for the Start.io (StartApp) SDK, package com.startapp.sdk.adsbase: only the members the
 * app's ads code calls (the listener interfaces are Java files in adlisteners/). It makes no network
 * traffic: a load reports a blank ad received and a show reports displayed, then hidden (a rewarded
 * show reports the video completed in between); the System property stub.ads.nofill.startio=true
 * makes every load report no fill. Callbacks arrive on the main looper.
 */
package com.startapp.sdk.adsbase

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.adlisteners.VideoListener

private val main = Handler(Looper.getMainLooper())
internal fun startioLater(block: () -> Unit) { main.post(block) }

/** Reports a load to [listener] after [loaded], or no fill when that is set. */
internal fun startioLoad(ad: Ad, listener: AdEventListener, loaded: () -> Unit) = startioLater {
    if (java.lang.Boolean.getBoolean("stub.ads.nofill.startio")) listener.onFailedToReceiveAd(ad)
    else { loaded(); listener.onReceiveAd(ad) }
}

open class Ad

class StartAppAd(context: Context) : Ad() {
    enum class AdMode { AUTOMATIC, REWARDED_VIDEO }

    var isReady = false
        private set
    private var videoListener: VideoListener? = null

    fun loadAd(listener: AdEventListener) = loadAd(AdMode.AUTOMATIC, listener)
    fun loadAd(mode: AdMode, listener: AdEventListener) = startioLoad(this, listener) { isReady = true }
    fun setVideoListener(listener: VideoListener) { videoListener = listener }
    fun showAd(listener: AdDisplayListener): Boolean {
        isReady = false
        startioLater { listener.adDisplayed(this); videoListener?.onVideoCompleted(); listener.adHidden(this) }
        return true
    }

    companion object {
        fun disableSplash() = Unit
    }
}

object StartAppSDK {
    class InitParams {
        fun setReturnAdsEnabled(enabled: Boolean) = this
        fun init() = Unit
    }

    fun initParams(context: Context, appId: String) = InitParams()
    fun enableConsent(context: Context, enabled: Boolean) = Unit
    fun setUserConsent(context: Context, type: String, timestamp: Long, granted: Boolean) = Unit
    fun setTestAdsEnabled(enabled: Boolean) = Unit
    @JvmStatic fun getVersion() = ""
}
