/*
 * Stands in for Google Mobile Ads' internal logging class zze that the app's merged ad classes call
 * (zzo in util.client is the other logger), the callback marker zzbc that AdCallbackHub implements and
 * the ads utilities zzj whose check ConditionalSignalTask makes.
 * Messages are dropped; nothing here runs in this app.
 */
package com.google.android.gms.ads.internal.util

object zze {
    @JvmField val zza = 0

    @JvmStatic fun zza(message: String) {}
}

interface zzbc

class zzj { fun zzz() = false }
