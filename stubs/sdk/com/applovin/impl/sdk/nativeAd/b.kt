/* Stands in for AppLovin's internal native ad loader (com.applovin.impl.sdk.nativeAd.b) whose lambda DispatchTask 8 holds. */
package com.applovin.impl.sdk.nativeAd

class b {
    companion object {
        @JvmStatic fun q(owner: b?, ad: AppLovinNativeAdImpl?) {}
    }
}
