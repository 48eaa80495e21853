/* Stands in for Google Mobile Ads' internal client logger; messages are dropped. */
package com.google.android.gms.ads.internal.util.client

object zzo {
    @JvmStatic fun zzd(message: String) {}

    @JvmStatic fun zzh(message: String) {}

    @JvmStatic fun zzi(message: String) {}

    @JvmStatic fun zzg(message: String, t: Throwable?) {}

    @JvmStatic fun zzl(message: String, t: Throwable?) {}
}
