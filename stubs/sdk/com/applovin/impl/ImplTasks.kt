/*
 * Stands in for AppLovin's internal classes (com.applovin.impl) whose lambdas the app's merged dispatchers
 * TaskDispatcher, DispatchTask and DeferredAction hold (and ClickActionListener kind 10, y1.Z). Called members only; they never
 * run in this app.
 */
package com.applovin.impl

import android.hardware.SensorEventListener
import android.view.View
import android.webkit.WebView
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.network.e
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.sdk.AppLovinPostbackListener
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import unnamed.CompletionCallback

class b
class c3
class g3
class h1
class h2
class j5

class i5 {
    class a
}

class g1 {
    companion object {
        @JvmStatic fun c(owner: g1?, items: List<*>?, callback: CompletionCallback?) {}
        @JvmStatic fun d(owner: g1?, item: h1?, callback: CompletionCallback?) {}
        @JvmStatic fun e(owner: g1?, ad: com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl?, activity: android.app.Activity?, uri: android.net.Uri?) {}
        @JvmStatic fun f(owner: g1?, adView: com.applovin.impl.adview.a?, activity: android.app.Activity?, uri: android.net.Uri?) {}
    }
}

class i2 {
    companion object {
        @JvmStatic fun f(owner: i2?, item: h2?, items: List<*>?) {}
        @JvmStatic fun e(owner: i2?, adUnitId: String?, item: h2?, json: org.json.JSONObject?) {}
    }
}

class k4 {
    companion object {
        @JvmStatic fun D(owner: k4?, value: String?, task: Runnable?) {}
        @JvmStatic fun F(owner: k4?, webView: WebView?) {}
        @JvmStatic fun I(owner: k4?, view: View?, items: List<*>?) {}
        @JvmStatic fun J(owner: k4?, value: String?) {}
    }
}

class r7 {
    companion object {
        @JvmStatic fun d(sdk: com.applovin.impl.sdk.l?, url: String?, ad: com.applovin.impl.sdk.ad.b?) {}
    }
}

class s8 {
    companion object {
        @JvmStatic fun d(owner: s8?, request: e?, listener: AppLovinPostbackListener?) {}
    }
}

class u8 {
    companion object {
        @JvmStatic fun f(webView: WebView?, value: String?, owner: x4?) {}
    }
}

class v5 {
    companion object {
        @JvmStatic fun q(owner: v5?, item: j5?, listener: i5.a?) {}
    }
}

class x2 {
    companion object {
        @JvmStatic fun L(listener: MaxAdReviewListener?, value: String?, ad: MaxAd?) {}
        @JvmStatic fun t(
            listener: com.applovin.adview.AppLovinAdViewEventListener?, ad: com.applovin.sdk.AppLovinAd?,
            view: com.applovin.adview.AppLovinAdView?, code: com.applovin.adview.AppLovinAdViewDisplayErrorCode?
        ) {}
    }
}

class x4 {
    class b

    companion object {
        @JvmStatic fun i(owner: x4?, executor: Executor?, listener: b?) {}
    }
}

class y1 {
    companion object {
        @JvmStatic fun Y(owner: y1?, item: com.applovin.impl.b?, other: x4?) {}
        @JvmStatic fun Z(owner: y1?, view: View?) {}
    }
}

class h0 {
    companion object {
        @JvmStatic fun d(owner: h0?, listener: SensorEventListener?) {}
    }
}

class m6 {
    companion object {
        @JvmStatic fun q(owner: m6?, error: MaxErrorImpl?) {}
    }
}

class n8 {
    companion object {
        @JvmStatic fun e(owner: n8?, ref: WeakReference<*>?) {}
    }
}

class o2 {
    companion object {
        @JvmStatic fun c(owner: com.applovin.impl.sdk.l?) {}
    }
}

class t8 {
    companion object {
        @JvmStatic fun g(owner: com.applovin.impl.sdk.l?) {}
        @JvmStatic fun f(owner: com.applovin.impl.sdk.l?) {}
    }
}
