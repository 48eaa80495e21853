/*
 * Holds one payment order as a read-only value: its amounts in USD and IDR with their formatted
 * text, the chosen channel and provider, how to pay (checkout link, VA number, QR string, bank and
 * instructions), and its status and fulfillment state.
 */
package com.ixtafen.ravenlink.data

/**
 * Every field has a default, so a new instance starts as pending, unfulfilled, in IDR, with no
 * paidAt or expiresAt.
 */
data class PaymentOrderInfo(
    val orderId: String = "",
    val userId: String = "",
    val productType: String = "",
    val productTitle: String = "",
    val amountUsd: Double = 0.0,
    val amountIdr: Long = 0,
    val usdToIdrRate: Double = 16250.0,
    val amountUsdFormatted: String = "",
    val amountIdrFormatted: String = "",
    val currency: String = "IDR",
    val channel: String = "",
    val channelName: String = "",
    val provider: String = "",
    val mode: String = "",
    val checkoutUrl: String = "",
    val vaNumber: String = "",
    val qrString: String = "",
    val bankName: String = "",
    val instructions: String = "",
    val status: String = "pending",
    val fulfilled: Boolean = false,
    val fulfilledRefId: String = "",
    val paidAt: String? = null,
    val expiresAt: String? = null,
    val createdAt: String = ""
)
