/* Stand-in for the old Google Mobile Ads rewarded video (com.google.android.gms.ads.reward): its listener getter. */
package com.google.android.gms.ads.reward

interface RewardedVideoAd { fun getRewardedVideoAdListener(): Any? }
