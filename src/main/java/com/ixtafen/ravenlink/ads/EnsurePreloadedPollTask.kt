/*
 * Re-posts itself on MultiNetworkAdManager.mainHandler every 120 ms while an interstitial is still
 * preloading and the deadline has not passed. Each chain ends in exactly one call, either to
 * showReadyInterstitialNow or to onFinished. The one exception is a finishing or destroyed
 * activity, where the chain stops without calling either.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity

// Polls until an interstitial is ready, preloading stops or the deadline passes.
class EnsurePreloadedPollTask(
    private val activity: Activity,
    private val placement: String,
    private val onFinished: () -> Unit,
    private val creatorId: String?,
    private val deadline: Long,
) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return

        // A blocked placement, or a fullscreen ad that is already showing, ends the wait at once
        // rather than queuing a second ad.
        if (!MultiNetworkAdManager.isInterstitialAllowedForPlacement(placement) || MultiNetworkAdManager.isShowingFullScreenAd) {
            onFinished()
            return
        }

        if (MultiNetworkAdManager.hasAnyInterstitialReady()) {
            MultiNetworkAdManager.showReadyInterstitialNow(activity, placement, creatorId, onFinished)
            return
        }

        // For example, with a deadline 1000 ms away, the task can run about nine times before
        // timedOut forces onFinished.
        val timedOut = System.currentTimeMillis() >= deadline
        if (!timedOut && MultiNetworkAdManager.interstitialPreloading) {
            MultiNetworkAdManager.mainHandler.postDelayed(this, 120L)
            return
        }

        onFinished()
    }
}
