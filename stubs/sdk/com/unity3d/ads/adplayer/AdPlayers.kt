/*
 * Stands in for Unity Ads' internal ad players and web view container (com.unity3d.ads.adplayer) whose lambdas
 * the app's merged dispatchers hold. Called members only; they never run in this app and answer neutral values.
 */
package com.unity3d.ads.adplayer

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface AdPlayer

class AndroidFullscreenWebViewAdPlayer {
    companion object {
        @JvmStatic fun a(player: AndroidFullscreenWebViewAdPlayer?, error: Throwable?): Any? = null
        @JvmStatic fun b(player: AndroidFullscreenWebViewAdPlayer?): Any? = null
    }
}

class AndroidWebViewContainer {
    companion object {
        @JvmStatic fun b(container: AndroidWebViewContainer?, view: View?, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
