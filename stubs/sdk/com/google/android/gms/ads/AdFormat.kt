/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads (see Ads.kt): the ad formats, looked up by number. */
package com.google.android.gms.ads

enum class AdFormat {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD;

    companion object {
        @JvmStatic fun getAdFormat(value: Int): AdFormat? = values().getOrNull(value)
    }
}
