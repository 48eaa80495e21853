/*
 * Stand-in for the Google Mobile Ads SDK's mediation load types (com.google.android.gms.ads.mediation):
 * the load callback, banner ad and native ad mapper that the merged TypedHolder's mediation role uses, and the
 * rewarded ad that TypedHolder2's load callback receives.
 * Called members only; nothing here runs in this app.
 */
package com.google.android.gms.ads.mediation

import android.view.View
import com.google.android.gms.ads.AdError

interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C

    fun onFailure(error: AdError)
}

interface MediationBannerAd {
    fun getView(): View
}

open class NativeAdMapper

interface MediationRewardedAd
