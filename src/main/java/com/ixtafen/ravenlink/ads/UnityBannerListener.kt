/*
 * Handles Unity Ads banner callbacks for one load attempt, identified by the container, seq and
 * activity it started with. A load whose session isBannerSessionValid rejects is destroyed instead
 * of shown. A failure destroys the view, logs, reports and hands control back through nextTry. The
 * impression is counted on load, because onBannerShown does nothing.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

import kotlin.jvm.internal.Ref

class UnityBannerListener(
    private val container: FrameLayout,
    private val seq: Long,
    private val activity: Activity,
    private val bannerRef: Ref.ObjectRef<View?>,
    private val placement: String,
    private val creatorId: String?,
    private val nextTry: () -> Unit,
) : BannerView.IListener {
    override fun onBannerClick(view: BannerView) {
        MultiNetworkAdManager.reportEvent("unity", "banner", "click", placement, creatorId)
    }

    override fun onBannerFailedToLoad(view: BannerView, errorInfo: BannerErrorInfo) {
        // The failed view is destroyed before nextTry, so it is gone before the next attempt
        // begins.
        MultiNetworkAdManager.destroySingleBannerView(bannerRef.element)
        Log.w(
            "MultiAdManager",
            "Unity Banner failed: ${errorInfo.errorMessage}",
        )
        MultiNetworkAdManager.reportEvent("unity", "banner", "failure", placement, creatorId)
        nextTry()
    }

    override fun onBannerLeftApplication(view: BannerView) {}

    override fun onBannerLoaded(bannerView: BannerView) {
        // A stale load is discarded, so it never makes the container visible and is never counted
        // as an impression.
        if (!MultiNetworkAdManager.isBannerSessionValid(container, seq, activity)) {
            MultiNetworkAdManager.destroySingleBannerView(bannerRef.element)
            return
        }
        container.visibility = View.VISIBLE
        MultiNetworkAdManager.reportEvent("unity", "banner", "impression", placement, creatorId)
    }

    override fun onBannerShown(view: BannerView) {}
}
