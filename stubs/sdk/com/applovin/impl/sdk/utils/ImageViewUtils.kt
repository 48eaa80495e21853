/* Stands in for AppLovin's internal image view helper whose lambda CallbackDispatcher 8 holds. */
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView

object ImageViewUtils {
    @JvmStatic fun g(sdk: com.applovin.impl.sdk.l?, bitmap: Bitmap?, view: ImageView?) {}
    @JvmStatic fun d(url: String?, sdk: com.applovin.impl.sdk.l?, view: ImageView?, uri: android.net.Uri?) {}
}
