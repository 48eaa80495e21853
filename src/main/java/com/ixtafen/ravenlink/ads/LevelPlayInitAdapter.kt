/*
 * Mirrors the Unity init listener for LevelPlay: success clears levelplayInitializing, sets
 * levelplayInitialized and posts a fullscreen preload to the main handler, while failure only
 * clears the in-progress flag and logs.
 */
package com.ixtafen.ravenlink.ads

import android.util.Log

import unnamed.qy0
import unnamed.sy0
import unnamed.ty0

class LevelPlayInitAdapter : ty0 {
    override fun onInitSuccess(result: qy0) {
        MultiNetworkAdManager.levelplayInitializing = false
        MultiNetworkAdManager.levelplayInitialized = true
        MultiNetworkAdManager.mainHandler.post { MultiNetworkAdManager.preloadAllFullscreenAds() }
    }

    override fun onInitFailed(error: sy0) {
        MultiNetworkAdManager.levelplayInitializing = false
        Log.w("MultiAdManager", "LevelPlay init failed: ${error.b}")
    }
}
