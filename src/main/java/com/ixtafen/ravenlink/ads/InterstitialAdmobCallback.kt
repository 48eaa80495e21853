/*
 * Unlike the rewarded and app-open callbacks, this one never clears isShowingFullScreenAd and
 * never preloads. Any such cleanup has to live in finishAction, which both exit paths call.
 */
package com.ixtafen.ravenlink.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// AdMob interstitial callback. Reports impression/click/failure from the SDK
// callbacks; `finishAction` runs on dismissal and on show-failure.
class InterstitialAdmobCallback(
    private val finishAction: () -> Unit,
    private val placement: String,
    private val creatorId: String?
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        MultiNetworkAdManager.reportEvent("admob", "interstitial", "impression", placement, creatorId)
    }
    override fun onAdClicked() {
        MultiNetworkAdManager.reportEvent("admob", "interstitial", "click", placement, creatorId)
    }
    override fun onAdDismissedFullScreenContent() {
        // No event is reported on dismissal; only impression, click and failure are tracked.
        finishAction()
    }
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        MultiNetworkAdManager.reportEvent("admob", "interstitial", "failure", placement, creatorId)
        finishAction()
    }
}
