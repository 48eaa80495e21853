/* Stands in for AppLovin's internal mediation class (com.applovin.impl.mediation.h) whose lambda RunnableDispatcher 23 holds. */
package com.applovin.impl.mediation

class h {
    companion object {
        @JvmStatic fun t(owner: h?) {}
    }
}
