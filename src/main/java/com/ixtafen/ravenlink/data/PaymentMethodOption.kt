/*
 * Holds one payment method choice as plain immutable values.
 */
package com.ixtafen.ravenlink.data

/**
 * Every parameter has a default, so a no-arg constructor exists and absent fields become a
 * domestic IDR qris sandbox entry.
 */
data class PaymentMethodOption(
    val id: String = "",
    val name: String = "",
    val shortName: String = "",
    val region: String = "domestic",
    val currency: String = "IDR",
    val type: String = "qris",
    val badge: String = "",
    val icon: String = "",
    val description: String = "",
    val provider: String = "sandbox",
    val mode: String = "builtin_sandbox"
)
