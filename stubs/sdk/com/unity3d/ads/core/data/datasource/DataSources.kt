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
        @JvmStatic fun a(source: AndroidUnityBootConfigDataSource?): Any? = null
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

class AndroidAdQualityVersionDataSource {
    companion object {
        @JvmStatic fun a(error: NoClassDefFoundError?): Any? = null
        @JvmStatic fun b(error: ClassNotFoundException?): Any? = null
        @JvmStatic fun c(source: AndroidAdQualityVersionDataSource?): Any? = null
        @JvmStatic fun d(error: NoSuchMethodError?): Any? = null
    }
}

class AndroidGoogleAppIdDataSource {
    companion object {
        @JvmStatic fun a(source: AndroidGoogleAppIdDataSource?): Any? = null
    }
}

class UniversalRequestDataStoreProvider {
    companion object {
        @JvmStatic fun a(provider: UniversalRequestDataStoreProvider?): Any? = null
        @JvmStatic fun b(continuation: Any?): Any? = null
    }
}
