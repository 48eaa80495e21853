/* Stands in for Start.io's internal ad-information image resource that CallbackAdapter's image callback fills. */
package com.startapp.sdk.adsbase.adinformation

import android.graphics.Bitmap

class ImageResourceConfig {
    @JvmField var a: Bitmap? = null
}
