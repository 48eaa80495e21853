/* Stands in for the Google Mobile Ads SDK's mediation callback of a rewarded ad (called members only). */
package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem

interface MediationRewardedAdCallback {
    fun reportAdClicked()
    fun reportAdImpression()
    fun onAdOpened()
    fun onAdClosed()
    fun onAdFailedToShow(adError: AdError)
    fun onUserEarnedReward(rewardItem: RewardItem)
    fun onUserEarnedReward()
    fun onVideoStart()
    fun onVideoComplete()
}
