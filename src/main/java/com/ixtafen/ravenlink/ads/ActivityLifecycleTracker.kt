/*
 * Keeps MultiNetworkAdManager.currentActivityRef pointing at the foreground activity through a
 * WeakReference, which does not keep that activity alive. On every resume it retries
 * initializeActiveSdks until startioInitialized becomes true.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        MultiNetworkAdManager.currentActivityRef = WeakReference(activity)
        // Fullscreen preloading runs only if this resume's initialization actually set
        // startioInitialized; otherwise the next resume tries again.
        if (!MultiNetworkAdManager.startioInitialized && MultiNetworkAdManager.canInitializeStartIoNow()) {
            MultiNetworkAdManager.initializeActiveSdks()
            if (MultiNetworkAdManager.startioInitialized) {
                MultiNetworkAdManager.preloadAllFullscreenAds()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {
        // An activity started while a fullscreen ad is showing does not replace the stored
        // reference here, but onActivityResumed overwrites it without this check.
        if (!MultiNetworkAdManager.isShowingFullScreenAd) {
            MultiNetworkAdManager.currentActivityRef = WeakReference(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {}
}
