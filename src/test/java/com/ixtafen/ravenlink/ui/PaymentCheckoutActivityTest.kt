package com.ixtafen.ravenlink.ui

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentCheckoutActivityTest : MoneyTestBase() {
    @Test
    fun orderStaysUnpaidUntilTestCodeMarksItPaid() {
        val intent = Intent(ctx, PaymentCheckoutActivity::class.java)
            .putExtra("extra_product_type", "storage_upgrade")
            .putExtra("extra_product_title", "Plus 100 GB")
            .putExtra("extra_params_json", """{"planCode":"PLUS_100GB"}""")
            .putExtra("extra_price_usd_hint", 1.99)
        val screen = Robolectric.buildActivity(PaymentCheckoutActivity::class.java, intent).setup().get()
        waitUntil { screen.binding.btnCreateOrder.isEnabled }
        screen.binding.btnCreateOrder.performClick()
        waitUntil { screen.orderInfo != null }
        screen.binding.btnSandboxPay.performClick()
        waitUntil { screen.binding.btnSandboxPay.isEnabled }
        assertEquals("MENUNGGU PEMBAYARAN", screen.binding.statusText.text.toString())
        assertEquals("pending", screen.orderInfo!!.status)

        assertTrue(server.store().markOrderPaid(screen.orderInfo!!.orderId))
        waitUntil { screen.binding.statusText.text.toString() == "PEMBAYARAN BERHASIL" }
        assertEquals("paid", screen.orderInfo!!.status)
    }
}
