/*
 * Handles the result of an AdMob app-open load. A loaded ad is stored in MultiNetworkAdManager
 * along with its load time. If the cold-start deadline has not passed, a task is posted to the
 * main handler for the current activity. A failure clears the stored ad and calls nextTry.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.RegisterActivity
import com.ixtafen.ravenlink.ui.SplashActivity
import unnamed.ActivityRecreateTask

internal class AdMobAppOpenLoadCallback(private val nextTry: () -> Unit) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        MultiNetworkAdManager.appOpenPreloading = false
        // The preload flag is cleared before this check, so if ads or the app-open format were
        // disabled during the load, the ad is dropped without being stored.
        if (!MultiNetworkAdManager.config.enabled || !MultiNetworkAdManager.config.formats.appOpenEnabled) return
        MultiNetworkAdManager.admobAppOpenAd = ad
        MultiNetworkAdManager.admobAppOpenLoadedAt = System.currentTimeMillis()
        // Still inside the cold-start window: show right away on the current activity
        if (System.currentTimeMillis() <= MultiNetworkAdManager.pendingColdStartDeadlineMs) {
            // Setting the deadline to 0 makes later loads skip this branch, because the current
            // time is always past 0.
            MultiNetworkAdManager.pendingColdStartDeadlineMs = 0L
            val act = MultiNetworkAdManager.currentActivityRef?.get()
            if (act != null && act !is SplashActivity &&
                act !is LoginActivity &&
                act !is RegisterActivity
            ) MultiNetworkAdManager.mainHandler.post(ActivityRecreateTask(act, 2))
        }
    }
    override fun onAdFailedToLoad(e: LoadAdError) {
        MultiNetworkAdManager.admobAppOpenAd = null
        nextTry()
    }
    companion object {
        fun showAppOpenAfterPreload(activity: Activity) {
            MultiNetworkAdManager.showAppOpenIfAvailable(activity, true)
        }
    }
}
