/* Stands in for Google Mobile Ads' internal ad-overlay listener (zzr) whose shown/dismissed calls AdCallbackHub makes. */
package com.google.android.gms.ads.internal.overlay

interface zzr {
    fun zzdr()
    fun zzdy()
}
