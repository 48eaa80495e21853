/*
 * Runs StoragePlanActivity through a paid plan purchase, using server, ctx, userId and waitUntil
 * from MoneyTestBase. The test clicks the select button on row 1 of the four plan rows, confirms
 * the dialog and reads the checkout Intent the screen starts for a result. It then creates an
 * order with the same params directly on the server and marks it paid. Finally it returns the
 * order id as RESULT_OK and expects the screen to finish with the chosen planCode stored in
 * preferences.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoragePlanActivityTest : MoneyTestBase() {
    @Test
    fun paidPlanGoesToCheckoutAndIsActiveOncePaymentIsVerified() {
        val screen = Robolectric.buildActivity(StoragePlanActivity::class.java).setup().get()
        val list = screen.binding.listView as RecyclerView
        waitUntil { list.adapter != null }
        assertEquals(4, list.adapter!!.itemCount)
        // Without a measure and layout pass the RecyclerView has bound no rows, and
        // findViewHolderForAdapterPosition(1) would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.selectButton).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("storage_upgrade", checkout.getStringExtra("extra_product_type"))
        val params = JSONObject(checkout.getStringExtra("extra_params_json")!!)

        // The order is created here, with the params the screen put in the Intent, so the order id
        // handed back as the result is one the server has on record and can verify as paid.
        val order = runBlocking { ApiClient(ctx).createPaymentOrder(userId, "storage_upgrade", params, "qris").getOrThrow() }
        assertTrue(server.store().markOrderPaid(order.orderId))
        shadowOf(screen).receiveResult(checkout, Activity.RESULT_OK, Intent().putExtra("order_id", order.orderId))
        waitUntil { screen.isFinishing }
        assertEquals(params.getString("planCode"), PreferencesManager(ctx).plan)
    }
}
