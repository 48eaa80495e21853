/*
 * Stands in for Google Mobile Ads' internal logging classes (zze, and zzo in util.client) that the app's
 * merged ad classes call. Messages are dropped; nothing here runs in this app.
 */
package com.google.android.gms.ads.internal.util

object zze {
    @JvmField val zza = 0
}
