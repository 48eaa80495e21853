/*
 * Holds summary ad counts and a preformatted click-through rate string, defaulting to zero.
 */
package com.ixtafen.ravenlink.data

data class UserAdsMetrics(
    val totalAds: Int = 0,
    val activeAds: Int = 0,
    val totalImpressions: Int = 0,
    val totalClicks: Int = 0,
    val avgCtr: String = "0.0%"
)
