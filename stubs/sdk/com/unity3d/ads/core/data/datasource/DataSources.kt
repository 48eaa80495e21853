/*
 * Stands in for Unity Ads' internal data classes (com.unity3d.ads.core.data.datasource, .model, .repository)
 * that the app's merged dispatchers name. Called members only; they never run in this app and answer null.
 */
package com.unity3d.ads.core.data.datasource

import android.os.Bundle
import com.google.android.gms.appset.AppSetIdInfo
import unnamed.AppSetIdContinuation
import unnamed.ConfigSource

class AndroidAppSetIdDataSource {
    companion object {
        @JvmStatic fun a(continuation: AppSetIdContinuation?, result: Any?) {}
        @JvmStatic fun b(source: AndroidAppSetIdDataSource?, info: AppSetIdInfo?): Any? = null
    }
}

class AndroidUnityBootConfigDataSource {
    companion object {
        @JvmStatic fun b(source: ConfigSource?, value: String?): Any? = null
    }
}

class CachedFIdDataSource {
    companion object {
        @JvmStatic fun a(source: CachedFIdDataSource?, error: Throwable?): Any? = null
    }
}

class MaxAdRevenueListener {
    companion object {
        @JvmStatic fun a(bundle: Bundle?, key: String?): Any? = null
    }
}

class VolumeSettingsChange
