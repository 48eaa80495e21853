package com.ixtafen.ravenlink.data

/**
 * Full remote ad network configuration.
 */
data class AdNetworkRemoteConfig(
    val enabled: Boolean = true,
    val testMode: Boolean = true,         // Global test mode toggle
    val selectionStrategy: String = "waterfall",
    val waterfallOrder: List<String> = listOf("admob", "unity", "applovin", "levelplay", "startio"),
    val formats: AdFormatsConfig = AdFormatsConfig(),
    val networks: AdNetworksMap = AdNetworksMap(),
    val updatedAt: String? = null
)
