/*
 * Immutable description of one storage plan: byte quota with display label, prices, an optional
 * rate and a feature list.
 */
package com.ixtafen.ravenlink.data

data class StoragePlan(
    val id: String,
    val name: String,
    val code: String,
    val quotaBytes: Long,
    val quotaLabel: String,
    val price: Double = 0.0,
    val priceIdr: Long = 0L,
    val usdToIdrRate: Double? = null,
    val priceLabel: String,
    val features: List<String> = emptyList()
)
