/* Stands in for AppLovin's internal network class (com.applovin.impl.sdk.network.b) whose lambda RunnableDispatcher 14 holds. */
package com.applovin.impl.sdk.network

class b {
    companion object {
        @JvmStatic fun f(owner: b?) {}
    }
}
