/*
 * Tracks one AppLovin MAX app-open ad. On load the ad is published to MultiNetworkAdManager, and
 * inside the cold-start window a task is posted for the current activity. Load failures clear the
 * ad and call nextTry. The hidden and display-failed callbacks clear the full-screen flag.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.RegisterActivity
import com.ixtafen.ravenlink.ui.SplashActivity
import unnamed.ActivityRecreateTask

internal class MaxAppOpenListener(
    private val appOpenAd: MaxAppOpenAd,
    private val nextTry: () -> Unit,
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // Unlike the AdMob app-open callback, this makes no enabled or format check, so the ad is
        // stored whatever the config says.
        MultiNetworkAdManager.maxAppOpenAd = appOpenAd
        MultiNetworkAdManager.appOpenPreloading = false
        // Still inside the cold-start window: show right away on the current activity
        if (System.currentTimeMillis() <= MultiNetworkAdManager.pendingColdStartDeadlineMs) {
            // Setting the deadline to 0 stops a later load from posting again, because the current
            // time is always past 0.
            MultiNetworkAdManager.pendingColdStartDeadlineMs = 0L
            val act = MultiNetworkAdManager.currentActivityRef?.get()
            if (act != null && act !is SplashActivity &&
                act !is LoginActivity &&
                act !is RegisterActivity
            ) MultiNetworkAdManager.mainHandler.post(ActivityRecreateTask(act, 3))
        }
    }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        MultiNetworkAdManager.maxAppOpenAd = null
        nextTry()
    }
    override fun onAdDisplayed(ad: MaxAd) { }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // A failed display clears the flag just as a hidden ad does, so both ways out of a
        // full-screen ad leave the same state.
        MultiNetworkAdManager.isShowingFullScreenAd = false
    }
    override fun onAdClicked(ad: MaxAd) { }
    override fun onAdHidden(ad: MaxAd) { MultiNetworkAdManager.isShowingFullScreenAd = false }
    companion object {
        fun showAppOpenAfterMaxPreload(activity: Activity) {
            MultiNetworkAdManager.showAppOpenIfAvailable(activity, true)
        }
    }
}
