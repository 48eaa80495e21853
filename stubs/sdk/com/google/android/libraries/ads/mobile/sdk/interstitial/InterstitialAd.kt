/* Stand-in for the next-gen Google Mobile Ads interstitial (com.google.android.libraries.ads.mobile.sdk.interstitial): its response info. */
package com.google.android.libraries.ads.mobile.sdk.interstitial

interface InterstitialAd { fun getResponseInfo(): Any? }
