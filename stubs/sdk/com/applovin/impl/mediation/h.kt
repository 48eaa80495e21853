/* Stands in for AppLovin's internal mediation class (com.applovin.impl.mediation.h) whose lambdas RunnableDispatcher 23, TaskDispatcher 3/4 and DispatchTask 14 hold. */
package com.applovin.impl.mediation

class h {
    companion object {
        @JvmStatic fun t(owner: h?) {}
        @JvmStatic fun r(owner: h?, task: Runnable?) {}
        @JvmStatic fun z(owner: h?, item: com.applovin.impl.c3?, task: Runnable?) {}
        @JvmStatic fun A(owner: h?, value: String?, task: Runnable?) {}
        @JvmStatic fun x(
            owner: h?, listener: com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener?,
            parameters: com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters?, activity: android.app.Activity?
        ) {}
        @JvmStatic fun s(
            owner: h?, parameters: com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters?,
            format: com.applovin.mediation.MaxAdFormat?, activity: android.app.Activity?
        ) {}
    }
}
