/* Stands in for AppLovin's internal native ad class whose lambda CallbackAdapter kind 3 holds; answers null. */
package com.applovin.impl.sdk.nativeAd

import com.applovin.impl.n5
import unnamed.NativeAdLoader

class AppLovinNativeAdImpl {
    companion object {
        @JvmStatic fun K1(loader: NativeAdLoader?, value: n5?): Any? = null
    }
}
