/*
 * Unity Ads settings: an enable flag, game ID, test mode and placement IDs for banner,
 * interstitial and rewarded ads.
 */
package com.ixtafen.ravenlink.data

data class UnityAdsConfig(
    val enabled: Boolean = true,
    val name: String = "Unity Ads",
    val gameId: String = "YOUR_UNITY_GAME_ID",
    val testMode: Boolean = true,
    val bannerId: String = "Banner_Android",
    val interstitialId: String = "Interstitial_Android",
    val rewardedId: String = "Rewarded_Android"
)
