/*
 * Handles Start.io rewarded display events for one placement. This listener never sets
 * rewardEarned itself; adHidden only reads the flag the caller shares, so grantAndOpen runs only
 * if code outside this class set it to true during the show. A not-displayed ad counts as a
 * failure: it reports the failure, clears the full-screen flag and calls unlockOnlyOnError without
 * preloading.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import kotlin.jvm.internal.Ref

class RewardedStartIoListener(
    private val placement: String,
    private val creatorId: String?,
    private val activity: Activity,
    private val rewardEarned: Ref.BooleanRef,
    private val grantAndOpen: (String?) -> Boolean,
    private val notEarned: () -> Boolean,
    private val unlockOnlyOnError: () -> Unit
) : AdDisplayListener {
    override fun adDisplayed(ad: Ad) {
        MultiNetworkAdManager.reportEvent("startio", "rewarded", "impression", placement, creatorId)
    }

    override fun adHidden(ad: Ad) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.preloadRewarded(activity)
        if (rewardEarned.element) grantAndOpen("startio") else notEarned()
    }
    override fun adNotDisplayed(ad: Ad) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        MultiNetworkAdManager.reportEvent("startio", "rewarded", "failure", placement, creatorId)
        unlockOnlyOnError()
    }
    override fun adClicked(ad: Ad) { MultiNetworkAdManager.reportEvent("startio", "rewarded", "click", placement, creatorId) }
}
