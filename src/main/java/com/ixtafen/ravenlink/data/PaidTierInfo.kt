/*
 * Describes a paid tier, disabled by default, with prices for five durations, a subscriber count
 * and subscription state.
 */
package com.ixtafen.ravenlink.data

data class PaidTierInfo(
    val enabled: Boolean = false,
    val priceMonthly: Double = 1.0,
    val price3Months: Double = 2.5,
    val price6Months: Double = 4.5,
    val priceAnnual: Double = 9.0,
    val priceLifetime: Double = 18.0,
    val subscribersCount: Int = 0,
    var isSubscribed: Boolean = false,
    val subscriptionExpiresAt: String? = null
)
