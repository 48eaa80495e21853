/* Stands in for Google Mobile Ads' internal ad-click listener (zza); nothing here runs in this app. */
package com.google.android.gms.ads.internal.client

interface zza {
    fun onAdClicked()
}
