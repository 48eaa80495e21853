/*
 * Stands in for Google Mobile Ads' internal logging class zze that the app's merged ad classes call
 * (zzo in util.client is the other logger). Messages are dropped; nothing here runs in this app.
 */
package com.google.android.gms.ads.internal.util

object zze {
    @JvmField val zza = 0

    @JvmStatic fun zza(message: String) {}
}
