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

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

class LevelPlayBannerListener(
    private val container: FrameLayout,
    private val seq: Long,
    private val activity: Activity,
    private val lpBanner: LevelPlayBannerAdView,
    private val placement: String,
    private val creatorId: String?,
    private val nextTry: () -> Unit,
) : LevelPlayBannerAdViewListener {
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        if (!MultiNetworkAdManager.isBannerSessionValid(container, seq, activity)) {
            MultiNetworkAdManager.destroySingleBannerView(lpBanner)
            return
        }
        container.visibility = View.VISIBLE
        MultiNetworkAdManager.reportEvent("levelplay", "banner", "impression", placement, creatorId)
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        // Destroying before nextTry means the failed LevelPlay view is gone before any follow-up
        // attempt begins.
        MultiNetworkAdManager.destroySingleBannerView(lpBanner)
        MultiNetworkAdManager.reportEvent("levelplay", "banner", "failure", placement, creatorId)
        nextTry()
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}
    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        MultiNetworkAdManager.reportEvent("levelplay", "banner", "click", placement, creatorId)
    }

    fun onAdExpanded(adInfo: LevelPlayAdInfo) {}
    fun onAdCollapsed(adInfo: LevelPlayAdInfo) {}
    fun onAdLeftApplication(adInfo: LevelPlayAdInfo) {}
}
