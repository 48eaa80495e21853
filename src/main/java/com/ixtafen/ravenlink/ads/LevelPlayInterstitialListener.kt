/*
 * Receives callbacks for one LevelPlay interstitial ad unit. Built for a load, it publishes the ad
 * to MultiNetworkAdManager when ads and interstitials are enabled, and a load failure clears it and
 * calls nextTry. Built for a show, it reports impression, click and failure events through
 * MultiNetworkAdManager and invokes finishAction when the ad closes or fails to display, as the
 * other network listeners do. A close or failed display clears isShowingFullScreenAd.
 */
package com.ixtafen.ravenlink.ads

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd

internal class LevelPlayInterstitialListener private constructor(
    private val interstitialAd: LevelPlayInterstitialAd?,
    private val nextTry: () -> Unit,
    private val placement: String?,
    private val creatorId: String?,
    private val finishAction: (() -> Unit)?,
) : LevelPlayInterstitialAdListener {
    constructor(interstitialAd: LevelPlayInterstitialAd, nextTry: () -> Unit) : this(interstitialAd, nextTry, null, null, null)

    constructor(placement: String, creatorId: String, finishAction: () -> Unit) : this(null, {}, placement, creatorId, finishAction)

    /**
     * Load success and failure touch only a load listener's unit, as onAdInfoChanged below does
     * nothing; only display-phase callbacks report events or finish the flow.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        if (interstitialAd == null) return
        MultiNetworkAdManager.interstitialPreloading = false
        if (MultiNetworkAdManager.config.enabled && MultiNetworkAdManager.config.formats.interstitialEnabled) {
            // When the config is disabled the unit is not stored, but the preload flag above has
            // still been cleared.
            MultiNetworkAdManager.lpInterstitialAd = interstitialAd
        }
    }
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        if (interstitialAd == null) return
        MultiNetworkAdManager.lpInterstitialAd = null
        nextTry()
    }
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        if (placement != null) MultiNetworkAdManager.reportEvent("levelplay", "interstitial", "impression", placement, creatorId)
    }
    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        if (placement != null) MultiNetworkAdManager.reportEvent("levelplay", "interstitial", "failure", placement, creatorId)
        finishAction?.invoke()
    }
    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        if (placement != null) MultiNetworkAdManager.reportEvent("levelplay", "interstitial", "click", placement, creatorId)
    }
    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        MultiNetworkAdManager.isShowingFullScreenAd = false
        finishAction?.invoke()
    }
    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) { }
}
