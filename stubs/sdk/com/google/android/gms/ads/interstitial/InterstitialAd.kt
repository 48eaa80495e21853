/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.interstitial (see ../Ads.kt). */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admobDeliverLoad
import com.google.android.gms.ads.admobShow

/**
 * Load ignores its context, ad unit ID and request, and show ignores its activity, unlike the SDK.
 */
abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    fun show(activity: Activity) = admobShow(fullScreenContentCallback)

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            admobDeliverLoad(callback) { InterstitialAd() }
    }
}
