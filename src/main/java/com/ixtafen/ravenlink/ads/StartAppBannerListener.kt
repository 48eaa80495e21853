/*
 * Handles Start.io banner callbacks for one session, reaching the Banner through the holder on
 * every callback. Unlike the other networks, a discarded banner is only detached from its parent
 * and never passed to destroySingleBannerView. The impression is reported from onImpression, and
 * only while the session is still valid, not on load.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener

import kotlin.jvm.internal.Ref

class StartAppBannerListener(
    private val container: FrameLayout,
    private val seq: Long,
    private val activity: Activity,
    private val startBanner: Ref.ObjectRef<Banner?>,
    private val placement: String,
    private val creatorId: String?,
    private val nextTry: () -> Unit,
) : BannerListener {
    // The banner must have been assigned before any callback arrives.
    private fun requireStartBanner(): Banner =
        startBanner.element ?: throw UninitializedPropertyAccessException("startBanner")

    override fun onReceiveAd(adView: View?) {
        // A stale load only detaches the banner and leaves the container's visibility as it was.
        if (!MultiNetworkAdManager.isBannerSessionValid(container, seq, activity)) {
            (requireStartBanner().parent as? ViewGroup)?.removeView(requireStartBanner())
            return
        }
        container.visibility = View.VISIBLE
    }

    override fun onFailedToReceiveAd(adView: View?) {
        // With no ViewGroup parent there is nothing to detach, so this path reports and calls
        // nextTry directly; both paths report exactly once and call nextTry once.
        val parent = requireStartBanner().parent as? ViewGroup ?: run {
            MultiNetworkAdManager.reportEvent("startio", "banner", "failure", placement, creatorId)
            nextTry()
            return
        }
        parent.removeView(requireStartBanner())
        MultiNetworkAdManager.reportEvent("startio", "banner", "failure", placement, creatorId)
        nextTry()
    }

    override fun onImpression(adView: View?) {
        // An impression that arrives after the session became invalid is dropped, so it is never
        // reported.
        if (MultiNetworkAdManager.isBannerSessionValid(container, seq, activity)) {
            MultiNetworkAdManager.reportEvent("startio", "banner", "impression", placement, creatorId)
        }
    }

    override fun onClick(adView: View?) {
        MultiNetworkAdManager.reportEvent("startio", "banner", "click", placement, creatorId)
    }
}
