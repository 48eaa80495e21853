/* Stands in for Unity Ads' internal ad quality initializer whose lambda DispatchingAction kind 12 holds; answers null. */
package com.unity3d.ads.core.domain.adquality

class AndroidInitializeAdQuality {
    companion object {
        @JvmStatic fun a(error: Throwable?): Any? = null
    }
}
