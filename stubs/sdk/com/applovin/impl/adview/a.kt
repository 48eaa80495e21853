/* Stands in for AppLovin's internal ad view controller (com.applovin.impl.adview.a) whose lambdas DispatchTask 5-7 and CallbackDispatcher 23 hold. */
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

class a {
    companion object {
        @JvmStatic fun E(owner: a?, event: MotionEvent?) {}
        @JvmStatic fun L(owner: a?, ad: AppLovinAd?) {}
        @JvmStatic fun P(owner: a?, webView: WebView?) {}
        @JvmStatic fun K(owner: a?, first: String?, second: String?) {}
    }
}
