/* Stands in for AppLovin MAX's mediation service whose ad-load step MultiTaskRunnable 8 holds. Nothing here runs in this app. */
package com.applovin.impl.mediation

import com.applovin.mediation.MaxAdListener

class MediationServiceImpl {
    companion object {
        @JvmStatic fun g(owner: MediationServiceImpl?, ad: com.applovin.impl.g3?, time: Long?, listener: MaxAdListener?) {}
    }
}
