/* Stand-in for the Start.io SDK, package com.startapp.sdk.ads.banner (see adsbase/StartApp.kt): a load reports the banner received, then its impression; the banner is a plain grey box of its size. */
package com.startapp.sdk.ads.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.startapp.sdk.adsbase.startioLater

interface BannerListener {
    fun onReceiveAd(banner: View?)
    fun onFailedToReceiveAd(banner: View?)
    fun onImpression(banner: View?)
    fun onClick(banner: View?)
}

class Banner(activity: Activity, private val listener: BannerListener) : FrameLayout(activity) {
    fun loadAd(width: Int, height: Int) = startioLater {
        minimumWidth = (width * resources.displayMetrics.density).toInt(); minimumHeight = (height * resources.displayMetrics.density).toInt(); setBackgroundColor(0xFFE0E0E0.toInt())
        if (java.lang.Boolean.getBoolean("stub.ads.nofill.startio")) listener.onFailedToReceiveAd(this)
        else { listener.onReceiveAd(this); listener.onImpression(this) }
    }
}
