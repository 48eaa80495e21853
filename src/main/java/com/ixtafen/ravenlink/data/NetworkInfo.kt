/*
 * Groups a local address, port and URLs with an optional currency that defaults to USD.
 */
package com.ixtafen.ravenlink.data

data class NetworkInfo(
    val localIp: String,
    val port: Int,
    val fullUrl: String,
    val emulatorUrl: String,
    val pcUrl: String,
    val currency: String? = "USD",
    val usdToIdrRate: Double? = null
)
