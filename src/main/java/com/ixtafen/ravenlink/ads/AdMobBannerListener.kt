/*
 * Handles AdMob banner callbacks for one session-checked load. A valid load shows the container
 * and reports an impression. A stale load or a failure destroys the view held in adViewRef. A
 * failure also logs the message, reports it and calls nextTry. Clicks are always reported.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import kotlin.jvm.internal.Ref

class AdMobBannerListener(
    private val container: FrameLayout,
    private val seq: Long,
    private val activity: Activity,
    private val adViewRef: Ref.ObjectRef<View?>,
    private val placement: String,
    private val creatorId: String?,
    private val nextTry: () -> Unit,
) : AdListener() {
    override fun onAdLoaded() {
        // Checking the session first keeps a late AdMob load from showing or counting in a
        // container that has moved on.
        if (!MultiNetworkAdManager.isBannerSessionValid(container, seq, activity)) {
            MultiNetworkAdManager.destroySingleBannerView(adViewRef.element)
            return
        }
        container.visibility = View.VISIBLE
        MultiNetworkAdManager.reportEvent("admob", "banner", "impression", placement, creatorId)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The view is destroyed before nextTry so that at most one failed AdMob view lingers
        // during the next attempt.
        MultiNetworkAdManager.destroySingleBannerView(adViewRef.element)
        Log.w("MultiAdManager", "AdMob Banner failed: ${loadAdError.message}")
        MultiNetworkAdManager.reportEvent("admob", "banner", "failure", placement, creatorId)
        nextTry()
    }

    override fun onAdClicked() {
        MultiNetworkAdManager.reportEvent("admob", "banner", "click", placement, creatorId)
    }
}
