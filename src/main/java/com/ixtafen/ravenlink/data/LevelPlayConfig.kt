/*
 * Holds ad settings for LevelPlay; by default ads are disabled and test mode is on.
 */
package com.ixtafen.ravenlink.data

data class LevelPlayConfig(
    val enabled: Boolean = false,
    val name: String = "ironSource / LevelPlay",
    val appKey: String = "",
    val testMode: Boolean = true,
    val bannerId: String = "",
    val interstitialId: String = "",
    val rewardedId: String = ""
)
