/* Stand-in for the Start.io SDK, package com.startapp.sdk.ads.nativead (see adsbase/StartApp.kt): a load gives one blank native ad, every asset null. */
package com.startapp.sdk.ads.nativead

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.startioLoad

/**
 * Preferences are ignored: a filled load always leaves exactly one ad, whatever setAdsNumber
 * asked, and registerViewForInteraction tracks nothing, unlike the SDK.
 */
class NativeAdPreferences {
    fun setAdsNumber(count: Int) = this
    fun setAutoBitmapDownload(enabled: Boolean) = this
}

class NativeAdDetails {
    val title: String? = null
    val category: String? = null
    val description: String? = null
    val callToAction: String? = null
    val imageUrl: String? = null
    val imageBitmap: Bitmap? = null
    val secondaryImageUrl: String? = null
    val secondaryImageBitmap: Bitmap? = null
    fun registerViewForInteraction(view: View) = Unit
    fun registerViewForInteraction(view: View, clickables: List<View>) = Unit
}

class StartAppNativeAd(context: Context) : Ad() {
    val nativeAds = ArrayList<NativeAdDetails>()
    fun loadAd(preferences: NativeAdPreferences, listener: AdEventListener) =
        startioLoad(this, listener) { nativeAds.clear(); nativeAds.add(NativeAdDetails()) }
}
