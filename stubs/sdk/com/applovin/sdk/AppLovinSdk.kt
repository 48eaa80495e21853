/* Stand-in for the AppLovin SDK, package com.applovin.sdk: initialisation reports success at once (see ../mediation/Max.kt). */
package com.applovin.sdk

import android.content.Context
import com.applovin.mediation.maxLater

class AppLovinSdkInitializationConfiguration private constructor() {
    class Builder {
        fun setMediationProvider(provider: String) = this
        fun build() = AppLovinSdkInitializationConfiguration()
    }

    companion object {
        fun builder(sdkKey: String, context: Context) = Builder()
    }
}

class AppLovinSdk private constructor() {
    /**
     * The listener gets null where the real SDK passes its configuration.
     */
    fun initialize(config: AppLovinSdkInitializationConfiguration, listener: (Any?) -> Unit) = maxLater { listener(null) }

    companion object {
        private val instance = AppLovinSdk()
        fun getInstance(context: Context) = instance
    }
}
