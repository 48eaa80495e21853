/*
 * Settings for the named ad provider, which default to enabled and in test mode, with return ads
 * off.
 */
package com.ixtafen.ravenlink.data

data class StartIoConfig(
    val enabled: Boolean = true,
    val name: String = "Start.io (StartApp)",
    val appId: String = "YOUR_STARTIO_APP_ID",
    val testMode: Boolean = true,
    val returnAdsEnabled: Boolean = false
)
