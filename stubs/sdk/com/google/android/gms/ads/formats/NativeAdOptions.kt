/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.formats (see ../Ads.kt): the older native ad options; all defaults. */
package com.google.android.gms.ads.formats

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions {
    fun shouldReturnUrlsForImageAssets() = false
    fun getImageOrientation() = 0
    fun shouldRequestMultipleImages() = false
    fun getAdChoicesPlacement() = 1
    fun getVideoOptions(): VideoOptions? = null
    fun zza() = false
    fun getMediaAspectRatio() = 1
}
