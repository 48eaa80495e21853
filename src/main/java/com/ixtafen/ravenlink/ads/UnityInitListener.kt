/*
 * Records the Unity Ads initialization result in MultiNetworkAdManager's unityInitializing and
 * unityInitialized flags. On success it posts a preload of all fullscreen ads to the main handler,
 * so the preload runs there whatever thread delivers the callback. Failure only clears the
 * in-progress flag and logs the error.
 */
package com.ixtafen.ravenlink.ads

import android.util.Log

import com.ixtafen.ravenlink.data.AdNetworksMap
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityInitListener(
    private val nets: AdNetworksMap,
    private val isTest: Boolean,
) : IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        MultiNetworkAdManager.unityInitializing = false
        MultiNetworkAdManager.unityInitialized = true
        nets.unity.gameId
        MultiNetworkAdManager.mainHandler.post { MultiNetworkAdManager.preloadAllFullscreenAds() }
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        MultiNetworkAdManager.unityInitializing = false
        Log.w("MultiAdManager", "Unity Ads init failed: $error - $message")
    }
}
