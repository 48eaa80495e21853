/*
 * Mirrors the Unity init listener for LevelPlay: success clears levelplayInitializing, sets
 * levelplayInitialized and posts a fullscreen preload to the main handler, while failure only
 * clears the in-progress flag and logs.
 */
package com.ixtafen.ravenlink.ads

import android.util.Log

import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener

class LevelPlayInitAdapter : LevelPlayInitListener {
    override fun onInitSuccess(result: LevelPlayConfiguration) {
        MultiNetworkAdManager.levelplayInitializing = false
        MultiNetworkAdManager.levelplayInitialized = true
        MultiNetworkAdManager.mainHandler.post { MultiNetworkAdManager.preloadAllFullscreenAds() }
    }

    override fun onInitFailed(error: LevelPlayInitError) {
        MultiNetworkAdManager.levelplayInitializing = false
        Log.w("MultiAdManager", "LevelPlay init failed: ${error.errorMessage}")
    }
}
