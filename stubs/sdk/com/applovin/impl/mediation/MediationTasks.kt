/* Stands in for AppLovin's internal mediation classes (com.applovin.impl.mediation b, c, MaxErrorImpl) that DispatchTask 9/12/22/24 call or cast to. */
package com.applovin.impl.mediation

import com.applovin.impl.g3
import com.applovin.mediation.MaxError

class MaxErrorImpl : MaxError

class b {
    companion object {
        @JvmStatic fun f(owner: b?, item: g3?) {}
    }
}

class c {
    companion object {
        @JvmStatic fun b(owner: c?, item: g3?) {}
    }
}
