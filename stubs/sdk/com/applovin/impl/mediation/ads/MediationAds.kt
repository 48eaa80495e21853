/*
 * Stands in for AppLovin MAX's internal ad implementations (com.applovin.impl.mediation.ads) whose lambdas
 * CallbackDispatcher 9-11 hold: the ad view's and the full-screen ad's listener relays. Nothing runs in this app.
 */
package com.applovin.impl.mediation.ads

import com.applovin.impl.g3
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

class a {
    class a_2
}

class MaxAdViewImpl {
    companion object {
        @JvmStatic fun n(owner: MaxAdViewImpl?, listener: a.a_2?, ad: com.applovin.impl.i?) {}
    }
}

class MaxFullscreenAdImpl {
    class b {
        companion object {
            @JvmStatic fun b(owner: b?, adUnitId: String?, error: MaxError?) {}
            @JvmStatic fun c(owner: b?, ad: g3?, maxAd: MaxAd?) {}
        }
    }

    companion object {
        @JvmStatic fun u(owner: MaxFullscreenAdImpl?, activity: android.app.Activity?, context: android.content.Context?, ad: com.applovin.impl.i?) {}
        @JvmStatic fun p(owner: MaxFullscreenAdImpl?, first: String?, second: String?, activity: android.app.Activity?) {}
    }
}
