/* Stands in for Unity Ads' internal model types that the app's merged dispatchers cast to or whose lambdas they hold; answer null. */
package com.unity3d.ads.core.data.model

class AdObject

class HeaderBiddingTokenResult {
    companion object {
        @JvmStatic fun a(result: HeaderBiddingTokenResult?): Any? = null
    }
}
