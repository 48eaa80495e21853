/* Stands in for Unity Ads' internal background worker whose lambda DispatchingAction kind 15 holds; answers null. */
package com.unity3d.ads.core.domain.work

class BackgroundWorker {
    companion object {
        @JvmStatic fun a(owner: BackgroundWorker?): Any? = null
    }
}
