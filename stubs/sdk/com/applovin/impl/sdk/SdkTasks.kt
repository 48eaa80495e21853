/* Stands in for AppLovin's internal SDK classes (com.applovin.impl.sdk d, l, m, o) whose lambdas TaskDispatcher, DispatchTask and DeferredAction hold. */
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

class d {
    class a
    class b
    class c

    companion object {
        @JvmStatic fun c(owner: d?, ad: com.applovin.impl.sdk.ad.b?, listener: b?) {}
        @JvmStatic fun d(owner: d?, file: java.io.File?, request: c?, callback: a?) {}
    }
}

class l {
    companion object {
        @JvmStatic fun h1(owner: l?, value: String?) {}
        @JvmStatic fun i1(owner: l?, config: AppLovinSdkInitializationConfiguration?) {}
        @JvmStatic fun f1(owner: l?) {}
        @JvmStatic fun g1(owner: l?) {}
        @JvmStatic fun d1(owner: l?) {}
        @JvmStatic fun e1(owner: l?) {}
    }
}

class m {
    companion object {
        @JvmStatic fun g0(owner: m?, listener: AppLovinBidTokenCollectionListener?) {}
    }
}

class o {
    companion object {
        @JvmStatic fun f(owner: o?, time: Long?, value: Any?) {}
        @JvmStatic fun g(owner: o?, time: Long?) {}
    }
}
