/*
 * Describes a priced ad package: its price, duration, view target and optional display text.
 */
package com.ixtafen.ravenlink.data

/**
 * Only id, name and priceFormatted have no default and must be passed.
 */
data class AdPackage(
    val id: String,
    val name: String,
    val price: Double = 0.0,
    val priceIdr: Long = 0,
    val usdToIdrRate: Double? = null,
    val priceFormatted: String,
    val durationDays: Int = 0,
    val targetViews: Int = 0,
    val estimatedReach: String? = null,
    val badge: String? = null,
    val description: String? = null
)
