/* Stands in for Unity Ads' internal capability gatherer whose lambda DispatchingAction kind 7 holds; answers null. */
package com.unity3d.ads.core.domain.capability

class AndroidGatherQuickCapabilities {
    companion object {
        @JvmStatic fun a(owner: AndroidGatherQuickCapabilities?): Any? = null
    }
}
