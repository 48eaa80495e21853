/*
 * Groups one settings object per ad network, each built from that config's own defaults.
 */
package com.ixtafen.ravenlink.data

data class AdNetworksMap(
    val admob: AdMobConfig = AdMobConfig(),
    val unity: UnityAdsConfig = UnityAdsConfig(),
    val applovin: AppLovinConfig = AppLovinConfig(),
    val levelplay: LevelPlayConfig = LevelPlayConfig(),
    val startio: StartIoConfig = StartIoConfig()
)
