/*
 * Stands in for AppLovin's internal network class (com.applovin.impl.sdk.network.b) whose lambdas RunnableDispatcher 14
 * and CallbackDispatcher 25 hold, with the postback request (d).
 */
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

class d

class b {
    companion object {
        @JvmStatic fun f(owner: b?) {}
        @JvmStatic fun g(owner: b?, request: d?, listener: AppLovinPostbackListener?) {}
    }
}
