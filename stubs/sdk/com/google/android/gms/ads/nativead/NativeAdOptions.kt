/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.nativead (see ../Ads.kt): native ad options and their builder. */
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor() {
    class Builder {
        fun setReturnUrlsForImageAssets(value: Boolean) = this
        fun setRequestMultipleImages(value: Boolean) = this
        fun setRequestCustomMuteThisAd(value: Boolean) = this
        fun setMediaAspectRatio(value: Int) = this
        fun enableCustomClickGestureDirection(direction: Int, enabled: Boolean) = this
        fun zzi(gestureMode: Int) = this
        fun setVideoOptions(options: VideoOptions) = this
        fun setAdChoicesPlacement(placement: Int) = this
        fun build() = NativeAdOptions()
    }
}
