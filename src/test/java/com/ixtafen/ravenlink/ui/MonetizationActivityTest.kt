/*
 * Exercises the creator's money screen against the stub server, where MoneyTestBase has already
 * logged the creator in. A fan's signup with the creator's referral code must appear as earnings
 * and as one transaction. Then the referral form, account activation and the withdrawal dialog are
 * each driven through the UI.
 */
package com.ixtafen.ravenlink.ui

import android.widget.EditText
import android.widget.TextView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MonetizationActivityTest : MoneyTestBase() {
    @Test
    fun dashboardShowsReferralEarningsEmptyReferralIsRefusedApplyActivatesAndWithdrawUnderMinimumIsRefused() {
        // a fan signs up with the creator's code, which earns the creator the signup bonus
        runBlocking { ApiClient(ctx).googleLogin(null, "fan@mail.test", "Fan", referralCode, null).getOrThrow() }
        val screen = Robolectric.buildActivity(MonetizationActivity::class.java).setup().get()
        // The dashboard loads over the network, so the asserts wait until waitUntil, which also
        // runs the main looper, sees it set.
        waitUntil { screen.dashboard != null }
        assertEquals("Rp 1.625", screen.binding.referralEarnedText.text.toString())
        // The signup bonus is the only transaction listed.
        assertEquals(1, screen.txAdapter.itemCount)

        // Nothing is typed into the referral input, so apply is refused with an error on that
        // field.
        screen.binding.applyButton.performClick()
        assertEquals("Masukkan kode referral", screen.binding.referralCodeInput.error.toString())
        screen.binding.activateButton.performClick()
        waitUntil { screen.binding.statusBadgeText.text.toString() == "AKTIF" }

        screen.binding.withdrawButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val amount = dialog.findViewById<EditText>(R.id.etWithdrawAmount)
        amount.setText("0.05")
        assertEquals("Diterima ≈ Rp 813 ke BCA", dialog.findViewById<TextView>(R.id.tvWithdrawIdrPreview).text.toString())
        // Account number and name are filled so that the amount is the one field left to refuse.
        dialog.findViewById<EditText>(R.id.etWithdrawAccountNumber).setText("1234567")
        dialog.findViewById<EditText>(R.id.etWithdrawAccountName).setText("Kreator")
        dialog.findViewById<TextView>(R.id.btnSubmitWithdraw).performClick()
        assertEquals("Minimal Rp 16.250", amount.error.toString())
    }
}
