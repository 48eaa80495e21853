/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.nativead (see ../Ads.kt): a custom-format ad's open-measurement hook. */
package com.google.android.gms.ads.nativead

import android.view.View

interface NativeCustomFormatAd {
    interface DisplayOpenMeasurement {
        fun setView(view: View)
        fun start(): Boolean
    }
}
