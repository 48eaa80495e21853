/*
 * Reports Unity Ads banner impressions and clicks for the home feed to MultiNetworkAdManager and
 * sets the optional network label on load. Load failures go to nextTry so another network can be
 * tried.
 */
package com.ixtafen.ravenlink.ads

import android.widget.TextView
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

internal class UnityNativeBannerListener(
    private val networkLabel: TextView?,
    private val nextTry: () -> Unit,
) : BannerView.IListener {
    override fun onBannerLoaded(view: BannerView) {
        networkLabel?.text = "Unity Ads"
        MultiNetworkAdManager.reportEvent("unity", "native", "impression", "home_feed")
    }
    /**
     * No event is reported for a failure; calling nextTry is the only reaction.
     */
    override fun onBannerFailedToLoad(view: BannerView, info: BannerErrorInfo) { nextTry() }
    override fun onBannerClick(view: BannerView) {
        MultiNetworkAdManager.reportEvent("unity", "native", "click", "home_feed")
    }
    override fun onBannerShown(view: BannerView) { }
    override fun onBannerLeftApplication(view: BannerView) { }
}
