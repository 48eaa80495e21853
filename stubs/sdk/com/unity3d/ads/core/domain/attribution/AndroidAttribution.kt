/* Stands in for Unity Ads' internal attribution class whose lambda DispatchingAction kind 4 holds; answers null. */
package com.unity3d.ads.core.domain.attribution

class AndroidAttribution {
    companion object {
        @JvmStatic fun a(owner: AndroidAttribution?): Any? = null
    }
}
