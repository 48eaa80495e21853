/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.rewarded (see ../Ads.kt). A show grants its reward before the dismissal. */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admobDeliverLoad
import com.google.android.gms.ads.admobShow

/**
 * The granted RewardItem has no amount or type, unlike the SDK's; load ignores its ad unit ID and
 * request.
 */
open class RewardItem

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardedAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        admobShow(fullScreenContentCallback) { listener.onUserEarnedReward(RewardItem()) }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            admobDeliverLoad(callback) { RewardedAd() }
    }
}

interface OnAdMetadataChangedListener {
    fun onAdMetadataChanged()
}
