/*
 * Stands in for Google Mobile Ads' internal client classes that the app's merged ad classes call: the flag
 * reader (zzba.zzc().a, also called as get, answers each flag's default), the preloaded-ads callbacks (zzcb, zzce) and the preload
 * configuration (zzfp) and the app-event listener base (zzck). Called members only; nothing here runs in this app.
 */
package com.google.android.gms.ads.internal.client

import android.os.RemoteException
import unnamed.AdConfigKey

class zzba {
    fun a(key: AdConfigKey): Any? = key.value
    fun get(key: AdConfigKey): Any? = a(key)

    companion object {
        private val instance = zzba()

        @JvmStatic fun zzc() = instance
    }
}

interface zzcb {
    @Throws(RemoteException::class)
    fun zzf(config: zzfp?)
}

interface zzce {
    @Throws(RemoteException::class)
    fun zzf(payload: Any?)
}

class zzfp {
    @JvmField val zzb = 0
}

abstract class zzck {
    abstract fun zza(name: String, value: String)
}
