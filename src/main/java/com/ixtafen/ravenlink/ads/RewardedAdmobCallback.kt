/*
 * Handles AdMob rewarded show events for one placement and creator, reporting impression, click
 * and failure through the manager. On dismissal it clears the full-screen flag and preloads the
 * next rewarded ad for the same activity, then reads the shared reward flag to choose grantAndOpen
 * or notEarned. A show failure instead reports failure and calls unlockOnlyOnError, without
 * preloading.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

class RewardedAdmobCallback(
    private val placement: String,
    private val creatorId: String?,
    private val activity: Activity,
    private val rewardEarned: Ref.BooleanRef,
    private val grantAndOpen: (String?) -> Boolean,
    private val notEarned: () -> Boolean,
    private val unlockOnlyOnError: () -> Unit
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        MultiNetworkAdManager.reportEvent("admob", "rewarded", "impression", placement, creatorId)
    }

    override fun onAdClicked() {
        MultiNetworkAdManager.reportEvent("admob", "rewarded", "click", placement, creatorId)
    }

    override fun onAdDismissedFullScreenContent() {
        // `rewardEarned` is set elsewhere while the ad is on screen. Read it
        // here, after the ad is gone, to decide between granting and the
        // not-earned path.
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadRewarded(activity)
        // The Boolean results of grantAndOpen and notEarned are discarded.
        if (rewardEarned.element) grantAndOpen("admob") else notEarned()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.reportEvent("admob", "rewarded", "failure", placement, creatorId)
        unlockOnlyOnError()
    }
}
