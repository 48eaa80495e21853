/* Stands in for Google Mobile Ads' internal ad-overlay listener (zzr); nothing here runs in this app. */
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
