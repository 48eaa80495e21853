/*
 * Drives the checkout screen against the stub server as the creator that MoneyTestBase logs in.
 * One test shows a created order staying pending after the sandbox pay button until the server's
 * store marks it paid. The other shows that a boost purchase's pendingRequest gives its toast once
 * payment lands and is then cleared.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import com.ixtafen.ravenlink.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.BoostPostRequest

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
        // The screen enables the create-order button only after its own loading, which waitUntil
        // lets run by advancing the main looper.
        waitUntil { screen.binding.btnCreateOrder.isEnabled }
        screen.binding.btnCreateOrder.performClick()
        waitUntil { screen.orderInfo != null }
        screen.binding.btnSandboxPay.performClick()
        // The pay button is disabled during its request; once it is enabled again, the order is
        // still pending because the store has not marked it paid.
        waitUntil { screen.binding.btnSandboxPay.isEnabled }
        assertEquals("MENUNGGU PEMBAYARAN", screen.binding.statusText.text.toString())
        assertEquals("pending", screen.orderInfo!!.status)

        // The order is marked paid inside the server's store, outside the app. The screen then
        // reaches the paid status with no further click while waitUntil moves the looper's clock
        // on.
        assertTrue(server.store().markOrderPaid(screen.orderInfo!!.orderId))
        waitUntil { screen.binding.statusText.text.toString() == "PEMBAYARAN BERHASIL" }
        assertEquals("paid", screen.orderInfo!!.status)
    }

    @Test
    fun paidBoostShowsTheFeedsMessageOnce() {
        val post = runBlocking {
            ApiClient(ctx).createPost("https://media.test/a.jpg", "Halo", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        }
        // pendingRequest is static and is set before the activity starts. After payment the screen
        // shows its message and clears it, as the last assert checks, so a later checkout does not
        // repeat the toast.
        PaymentCheckoutActivity.pendingRequest = BoostPostRequest(post, ctx, "Postingan dipromosikan", null)
        val intent = Intent(ctx, PaymentCheckoutActivity::class.java)
            .putExtra("extra_product_type", "boost_post")
            .putExtra("extra_params_json", """{"postId":"${post.id}","packageId":"harian","placement":"feed"}""")
        val screen = Robolectric.buildActivity(PaymentCheckoutActivity::class.java, intent).setup().get()
        waitUntil { screen.binding.btnCreateOrder.isEnabled }
        screen.binding.btnCreateOrder.performClick()
        waitUntil { screen.orderInfo != null }
        assertTrue(server.store().markOrderPaid(screen.orderInfo!!.orderId))
        waitUntil { screen.binding.statusText.text.toString() == "PEMBAYARAN BERHASIL" }
        assertEquals("Postingan dipromosikan", ShadowToast.getTextOfLatestToast())
        assertNull(PaymentCheckoutActivity.pendingRequest)
    }
}
