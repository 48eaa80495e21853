/*
 * Runs the LevelPlay version of the session-checked banner flow. A valid load makes the container
 * visible and reports an impression. A stale load destroys lpBanner. A load failure destroys
 * lpBanner, reports "failure" and calls nextTry. Clicks are reported without a session check.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import com.unity3d.mediation.banner.LevelPlayBannerAdView

import unnamed.my0
import unnamed.ny0
import unnamed.py0

class LevelPlayBannerListener(
    private val container: FrameLayout,
    private val seq: Long,
    private val activity: Activity,
    private val lpBanner: LevelPlayBannerAdView,
    private val placement: String,
    private val creatorId: String?,
    private val nextTry: () -> Unit,
) : py0 {
    override fun onAdLoaded(adInfo: ny0) {
        if (!MultiNetworkAdManager.isBannerSessionValid(container, seq, activity)) {
            MultiNetworkAdManager.destroySingleBannerView(lpBanner)
            return
        }
        container.visibility = View.VISIBLE
        MultiNetworkAdManager.reportEvent("levelplay", "banner", "impression", placement, creatorId)
    }

    override fun onAdLoadFailed(error: my0) {
        // Destroying before nextTry means the failed LevelPlay view is gone before any follow-up
        // attempt begins.
        MultiNetworkAdManager.destroySingleBannerView(lpBanner)
        MultiNetworkAdManager.reportEvent("levelplay", "banner", "failure", placement, creatorId)
        nextTry()
    }

    override fun onAdDisplayed(adInfo: ny0) {}
    override fun onAdClicked(adInfo: ny0) {
        MultiNetworkAdManager.reportEvent("levelplay", "banner", "click", placement, creatorId)
    }

    fun onAdExpanded(adInfo: ny0) {}
    fun onAdCollapsed(adInfo: ny0) {}
    fun onAdLeftApplication(adInfo: ny0) {}
}
