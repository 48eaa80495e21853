/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.nativead (see ../Ads.kt). The loaded native ad is blank: every asset is null. */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

/**
 * destroy, setMediaContent and setNativeAd do nothing, whereas the SDK releases the ad, shows its
 * media and binds the ad to the view.
 */
class NativeAd {
    val headline: String? = null
    val body: String? = null
    val callToAction: String? = null
    val icon: Image? = null
    val advertiser: String? = null
    val price: String? = null
    val store: String? = null
    val mediaContent: MediaContent? = null
    fun destroy() = Unit

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setMediaContent(content: MediaContent) = Unit
}

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var priceView: View? = null
    var mediaView: MediaView? = null
    fun setNativeAd(ad: NativeAd) = Unit
}
