/*
 * Runs the ads center screen through a full campaign. An empty brand field blocks creation. A
 * filled one starts the checkout for a self-serve ad. The test then creates and pays that order on
 * the server itself and returns a successful checkout result. The screen should show one active
 * ad; its first row's toggle drops the count to zero, and its secondary button removes it until
 * the empty view is back. Every step waits on a view state, because the screen's loads finish
 * later.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.view.View
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsCenterActivityTest : MoneyTestBase() {
    @Test
    fun campaignIsCreatedThroughCheckoutThenPausedAndDeleted() {
        val screen = Robolectric.buildActivity(AdsCenterActivity::class.java).setup().get()
        waitUntil { screen.binding.emptyView.visibility == View.VISIBLE }
        screen.binding.btnCreateAd.performClick()
        assertEquals("Nama akun / brand wajib diisi", screen.binding.brandInput.error.toString())
        screen.binding.brandInput.setText("Toko Ani")
        screen.binding.btnCreateAd.performClick()
        val checkout = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("self_serve_ad", checkout.getStringExtra("extra_product_type"))

        // Robolectric records the checkout intent but never runs that screen, so its params are
        // sent through ApiClient to create the order the checkout would have made.
        val params = JSONObject(checkout.getStringExtra("extra_params_json")!!)
        val order = runBlocking { ApiClient(ctx).createPaymentOrder(userId, "self_serve_ad", params, "qris").getOrThrow() }
        assertTrue(server.store().markOrderPaid(order.orderId))
        // The result comes back only after the order is paid, so the screen's reload finds the
        // campaign already running.
        shadowOf(screen).receiveResult(checkout, Activity.RESULT_OK, null)
        waitUntil { screen.binding.activeAdsText.text.toString() == "1" }

        val list = screen.binding.adsList
        // A RecyclerView makes no view holders until measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.toggleButton).performClick()
        waitUntil { screen.binding.activeAdsText.text.toString() == "0" }
        // The list is laid out again after the toggle so the row is bound to the changed data
        // before its second button is clicked.
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.secondaryButton).performClick()
        waitUntil { screen.binding.emptyView.visibility == View.VISIBLE }
    }
}
