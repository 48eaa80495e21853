/*
 * Creator dashboard: earnings, referrals, withdrawals and transactions, filled by
 * MonetizationDashboardLoader; applying for monetization and withdrawing saldo.
 * Clicks go to MonetizationClickListener (kinds 0-5, default).
 */
package com.ixtafen.ravenlink.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.CreatorMonetizationDashboard
import com.ixtafen.ravenlink.data.MonetizationSettingsInfo
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.ReferralUserItem
import kotlinx.coroutines.launch
import unnamed.ActivityMonetizationBinding
import unnamed.CurrencyFormatter
import unnamed.DialogWithdrawMonetizationBinding
import unnamed.MonetizationClickListener
import unnamed.MonetizationDashboardLoader
import unnamed.TransactionAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MonetizationActivity : AppCompatActivity() {
    lateinit var prefs: PreferencesManager
    lateinit var apiClient: ApiClient
    lateinit var binding: ActivityMonetizationBinding
    lateinit var txAdapter: TransactionAdapter
    /**
     * Starts null and is never assigned in this class, so any reader must handle null.
     */
    @JvmField var dashboard: CreatorMonetizationDashboard? = null
    /**
     * A fixed list of seven withdrawal destination names, exposed as a plain JVM field.
     */
    @JvmField val fallbackWithdrawMethods: List<String> = listOf("Bank BCA", "Bank BRI", "Bank Mandiri", "DANA", "OVO", "GoPay", "PayPal")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // prefs and apiClient are created before anything else, because the listeners and the
        // loader below receive this activity and may read them.
        prefs = PreferencesManager(this)
        apiClient = ApiClient(this)
        binding = ActivityMonetizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter must exist before it is attached to the RecyclerView on the next lines.
        txAdapter = TransactionAdapter(this)
        binding.transactionsList.layoutManager = LinearLayoutManager(this)
        binding.transactionsList.adapter = txAdapter
        // A swipe goes through refresh(), which sets isRefreshing to true again before reloading,
        // so a swipe and a programmatic refresh take the same path.
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        // Every button gets its own MonetizationClickListener with this activity and a different
        // kind number (0 and 2 to 6 here). The dashboard loader below is built with 1.
        binding.btnBack.setOnClickListener(MonetizationClickListener(this, 0))
        binding.activateButton.setOnClickListener(MonetizationClickListener(this, 2))
        binding.withdrawButton.setOnClickListener(MonetizationClickListener(this, 3))
        binding.btnCopyReferral.setOnClickListener(MonetizationClickListener(this, 4))
        binding.btnShareReferral.setOnClickListener(MonetizationClickListener(this, 5))
        binding.applyButton.setOnClickListener(MonetizationClickListener(this, 6))
        // The first load runs as soon as the views and listeners are wired.
        loadData()
    }

    fun loadData() {
        // Without a stored user id nothing is loaded and the method returns quietly.
        val userId = prefs.userId ?: return
        // The loader is passed as the coroutine body itself, with mode 1, this activity and the
        // user id. Running in lifecycleScope ties its lifetime to this activity.
        lifecycleScope.launch(block = MonetizationDashboardLoader(1, this, userId))
    }

    /**
     * An alias for loadData, so callers that reload after a status change use the same path.
     */
    fun loadMonetizationStatus() = loadData()

    fun onMonetizationEnabled() = loadData()

    fun refresh() {
        // The spinner is switched on before the load, so a refresh started from code looks the
        // same as a swipe.
        binding.swipeRefresh.isRefreshing = true
        loadData()
    }

    fun onSecondaryActionClick() = refresh()

    fun addRow(container: LinearLayout, item: ReferralUserItem, amount: String, colorRes: Int, invited: Boolean) {
        // The row is inflated with attachToRoot false and then added explicitly. This gives it the
        // container's layout params without attaching it twice.
        val row = layoutInflater.inflate(R.layout.item_monetization_tx, container, false)
        row.findViewById<TextView>(R.id.tvTxBadgeIcon).text = if (invited) "👤" else "🤝"
        // A blank name falls back to the username.
        row.findViewById<TextView>(R.id.tvTxTitle).text = item.name.ifBlank { item.username }
        // With a username "rina" the detail reads "@rina". With a blank username it shows the code
        // used instead.
        row.findViewById<TextView>(R.id.tvTxDetail).text = if (item.username.isBlank()) item.codeUsed else "@" + item.username
        row.findViewById<TextView>(R.id.tvTxTime).text = formatDate(item.referredAt)
        // colorRes is a color resource id, resolved through getColor.
        row.findViewById<TextView>(R.id.tvTxCreatorAmount).apply { text = amount; setTextColor(getColor(colorRes)) }
        container.addView(row)
    }

    fun formatDate(iso: String?): String = format(iso, "dd MMM yyyy")

    fun formatTime(iso: String?): String = format(iso, "dd MMM yyyy HH:mm")

    private fun format(iso: String?, pattern: String): String {
        // Null or blank input gives an empty string rather than an error.
        if (iso.isNullOrBlank()) return ""
        // The input is read as a local date-time with no zone and taken as UTC. The output
        // formatter keeps its default time zone, so the shown time is converted to the device's
        // zone.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // take(19) keeps only the "yyyy-MM-ddTHH:mm:ss" part, so any fractional seconds or zone
        // suffix are dropped. If parsing fails, the raw input string is returned unchanged.
        return runCatching { SimpleDateFormat(pattern, CurrencyFormatter.LOCALE).format(parser.parse(iso.take(19))!!) }.getOrDefault(iso)
    }

    companion object {
        @JvmField val CLASS_INIT = 0
        @JvmField val initMarker = 0

        /**
         * selectedItemPosition is -1 when nothing is selected. getOrNull then yields null and the
         * method returns "", as it does for any position past the end of the list.
         */
        @JvmStatic
        fun getSelectedMethod(methods: List<*>, binding: DialogWithdrawMonetizationBinding): String =
            methods.getOrNull(binding.spinnerWithdrawMethod.selectedItemPosition)?.toString() ?: ""

        /** Shows what reaches the account: the typed USD amount less the admin fee, in rupiah. */
        @JvmStatic
        fun updateAmountPreview(rate: Double, binding: DialogWithdrawMonetizationBinding, settings: MonetizationSettingsInfo, methods: List<*>) {
            // A comma is turned into a dot, so "12,5" parses as 12.5. Empty or unparsable text
            // counts as 0.
            val amount = binding.etWithdrawAmount.text.toString().trim().replace(",", ".").toDoubleOrNull() ?: 0.0
            // With an amount of 10 and a fee of 2 the net is 8. With an amount of 1 and the same
            // fee it is clamped to 0, never negative.
            val net = (amount - settings.withdrawAdminFee).coerceAtLeast(0.0)
            binding.tvWithdrawIdrPreview.text = "Diterima ≈ " + CurrencyFormatter.formatUsdAsIdr(net, rate) + " ke " + getSelectedMethod(methods, binding)
        }

        @JvmStatic
        fun updateMethodDetails(rate: Double, binding: DialogWithdrawMonetizationBinding, settings: MonetizationSettingsInfo, methods: List<*>) {
            // Any method whose name begins with "PayPal" counts as PayPal and gets the email hint.
            val paypal = getSelectedMethod(methods, binding).startsWith("PayPal")
            binding.etWithdrawAccountNumber.hint = if (paypal) "Email PayPal" else "Nomor rekening / e-wallet"
        }
    }
}
