/*
 * Holds one monetization transaction record, with a gross amount, creator and platform amounts,
 * and ad network, format and placement text.
 */
package com.ixtafen.ravenlink.data

data class MonetizationTransactionItem(
    val id: String = "",
    val type: String = "",
    val creatorId: String = "",
    val title: String = "",
    val detail: String = "",
    val network: String = "",
    val format: String = "",
    val placement: String = "",
    val grossAmount: Double = 0.0,
    val creatorAmount: Double = 0.0,
    val platformAmount: Double = 0.0,
    val createdAt: String = ""
)
