/* Stands in for AppLovin's internal SDK classes (com.applovin.impl.sdk b, g, l) whose lambdas RunnableDispatcher 12/22 hold and that ClickHandler 6/else casts to. */
package com.applovin.impl.sdk

class b {
    companion object {
        @JvmStatic fun e(owner: b?) {}
    }
}

class g {
    companion object {
        @JvmStatic fun o(owner: g?) {}
    }
}

