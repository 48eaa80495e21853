/*
 * Stands in for Unity Ads' internal event observers (com.unity3d.ads.core.domain.events) whose lambdas the
 * app's merged dispatchers hold. Called members only; they never run in this app and answer null.
 */
package com.unity3d.ads.core.domain.events

class AdRevenueObserver {
    companion object {
        @JvmStatic fun a(observer: AdRevenueObserver?, error: Throwable?): Any? = null
    }
}

class LifecycleEventObserver {
    companion object {
        @JvmStatic fun a(observer: LifecycleEventObserver?, error: Throwable?): Any? = null
    }
}
