/* Stand-in for the old Google Mobile Ads native ad views (com.google.android.gms.ads.formats): the asset views read. */
package com.google.android.gms.ads.formats

import android.view.View

open class NativeContentAdView { val bodyView: View? = null }

open class UnifiedNativeAdView { val starRatingView: View? = null }

open class NativeAppInstallAdView { val starRatingView: View? = null }
