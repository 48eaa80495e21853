/*
 * Describes one withdrawal request: amount, admin fee and net amount, their optional Idr
 * counterparts with a rate, payout account details, status and timestamps kept as strings.
 */
package com.ixtafen.ravenlink.data

/**
 * The Idr fields, the rate and processedAt stay null until set; status starts as "pending".
 */
data class WithdrawalItem(
    val id: String = "",
    val amount: Double = 0.0,
    val adminFee: Double = 0.0,
    val netAmount: Double = 0.0,
    val usdToIdrRate: Double? = null,
    val amountIdr: Long? = null,
    val adminFeeIdr: Long? = null,
    val netAmountIdr: Long? = null,
    val method: String = "",
    val accountNumber: String = "",
    val accountName: String = "",
    val status: String = "pending",
    val adminNote: String = "",
    val createdAt: String = "",
    val processedAt: String? = null
)
