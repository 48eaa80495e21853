/* Stands in for Unity Ads' internal implementation class whose lambda RunnableDispatcher 5 holds. */
package com.unity3d.services.ads

import com.unity3d.ads.core.domain.InternalLoadListener

class UnityAdsImplementation {
    companion object {
        @JvmStatic fun b(listener: InternalLoadListener?) {}
    }
}
