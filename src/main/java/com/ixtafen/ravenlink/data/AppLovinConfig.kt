/*
 * Holds ad settings: an enabled switch, an SDK key, a test-mode flag and one unit ID for each ad
 * format.
 */
package com.ixtafen.ravenlink.data

/**
 * Every field has a default, so an instance can be built with no arguments; ads default to
 * disabled, but test mode defaults to on.
 */
data class AppLovinConfig(
    val enabled: Boolean = false,
    val name: String = "AppLovin MAX",
    val sdkKey: String = "",
    val testMode: Boolean = true,
    val bannerId: String = "",
    val interstitialId: String = "",
    val nativeId: String = "",
    val rewardedId: String = "",
    val appOpenId: String = ""
)
