/* Stands in for Google Mobile Ads' mediation native ad mapper type that the app's merged classes cast to. */
package com.google.android.gms.ads.mediation

open class UnifiedNativeAdMapper
