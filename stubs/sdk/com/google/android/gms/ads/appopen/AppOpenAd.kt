/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.appopen (see ../Ads.kt). */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admobDeliverLoad
import com.google.android.gms.ads.admobShow

class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    /**
     * Each call reports shown, then dismissed, again, though a real app open ad can be shown only
     * once.
     */
    fun show(activity: Activity) = admobShow(fullScreenContentCallback)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            admobDeliverLoad(callback) { AppOpenAd() }
    }
}
