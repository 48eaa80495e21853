/* Stands in for Google Mobile Ads' internal client logger; messages are dropped. */
package com.google.android.gms.ads.internal.util.client

object zzo {
    @JvmStatic fun zzi(message: String) {}
}
