/* Stands in for Unity Ads' internal dependency module whose lambda the app's merged dispatchers hold; answers null. */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

class UnityAdsModule {
    companion object {
        @JvmStatic fun b(repository: DiagnosticEventRepository?, error: Throwable?): Any? = null
    }
}
