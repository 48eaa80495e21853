/*
 * Holds the Google AdMob settings: an enabled flag, a display name, the app ID and one ad unit ID
 * per ad format.
 */
package com.ixtafen.ravenlink.data

/**
 * Every field has a default, so AdMobConfig() yields an enabled, fully filled setup.
 */
data class AdMobConfig(
    val enabled: Boolean = true,
    val name: String = "Google AdMob",
    val appId: String = "ca-app-pub-3940256099942544~3347511713",
    val bannerId: String = "ca-app-pub-3940256099942544/6300978111",
    val interstitialId: String = "ca-app-pub-3940256099942544/1033173712",
    val nativeId: String = "ca-app-pub-3940256099942544/2247696110",
    val rewardedId: String = "ca-app-pub-3940256099942544/5224354917",
    val appOpenId: String = "ca-app-pub-3940256099942544/9257395921"
)
