/* Stands in for Google Mobile Ads' internal ad-overlay listeners (zzr, whose shown/dismissed calls AdCallbackHub makes, zzad,
 * and zzm, the close callback of TimedDismissTask's dialog); nothing here runs in this app. */
package com.google.android.gms.ads.internal.overlay

interface zzr {
    fun zzdA()
    fun zzdW()
    fun zzdX(state: Int)
    fun zzdp()
    fun zzdq()
    fun zzdr()
    fun zzdw()
    fun zzdx()
    fun zzdy()
    fun zzdz()
    fun zzh()
}

interface zzad {
    fun zzl()
}

interface zzm { fun zza() }
