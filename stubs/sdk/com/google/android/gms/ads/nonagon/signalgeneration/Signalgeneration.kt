/* Stands in for Google Mobile Ads' internal signal source naming (zzv) that SignalGenerator calls; answers null. */
package com.google.android.gms.ads.nonagon.signalgeneration

import com.google.android.gms.ads.internal.client.zzm

object zzv {
    @JvmStatic fun zzc(request: zzm?): Any? = null
    @JvmStatic fun zzb(source: Any?): String? = null
}
