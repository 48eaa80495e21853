/*
 * Bundles payment methods with a sandbox flag and a USD-to-IDR rate, all defaulted.
 */
package com.ixtafen.ravenlink.data

data class PaymentMethodsResponse(
    val sandboxMode: Boolean = true,
    val usdToIdrRate: Double = 16250.0,
    val methods: List<PaymentMethodOption> = emptyList()
)
