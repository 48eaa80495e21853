/* Stands in for Google Mobile Ads' internal SDK version info that TypedHolder2's preconnect and interstitial show read. */
package com.google.android.gms.ads.internal.util.client

class VersionInfoParcel {
    @JvmField val afmaVersion: String? = null
    @JvmField val clientJarVersion = 0
}
