/*
 * Creator dashboard: earnings, referrals, withdrawals and transactions, filled by
 * MonetizationDashboardLoader; applying for monetization and withdrawing saldo.
 * Clicks are wired here until MonetizationClickListener (kinds 0-5, default) can join the build.
 */
package com.ixtafen.ravenlink.ui

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.CreatorMonetizationDashboard
import com.ixtafen.ravenlink.data.MonetizationSettingsInfo
import com.ixtafen.ravenlink.data.MonetizationTransactionItem
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.ReferralUserItem
import kotlinx.coroutines.launch
import unnamed.ActivityMonetizationBinding
import unnamed.CurrencyFormatter
import unnamed.DialogWithdrawMonetizationBinding
import unnamed.MonetizationDashboardLoader
import unnamed.MonetizationWithdrawListener
import unnamed.WithdrawAmountWatcher
import unnamed.WithdrawMethodSelectedListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MonetizationActivity : AppCompatActivity() {
    lateinit var prefs: PreferencesManager
    lateinit var apiClient: ApiClient
    lateinit var binding: ActivityMonetizationBinding
    lateinit var txAdapter: TxAdapter
    @JvmField var dashboard: CreatorMonetizationDashboard? = null
    @JvmField val fallbackWithdrawMethods: List<String> = listOf("Bank BCA", "Bank BRI", "Bank Mandiri", "DANA", "OVO", "GoPay", "PayPal")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferencesManager(this)
        apiClient = ApiClient(this)
        binding = ActivityMonetizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        txAdapter = TxAdapter()
        binding.transactionsList.layoutManager = LinearLayoutManager(this)
        binding.transactionsList.adapter = txAdapter
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        binding.btnBack.setOnClickListener { finish() }
        binding.activateButton.setOnClickListener { v ->
            val userId = prefs.userId ?: return@setOnClickListener
            v.isEnabled = false
            lifecycleScope.launch(block = MonetizationDashboardLoader(0, this, userId))
        }
        binding.withdrawButton.setOnClickListener { showWithdrawDialog() }
        binding.btnCopyReferral.setOnClickListener {
            val code = dashboard?.wallet?.referralCode?.takeIf { it.isNotBlank() } ?: prefs.referralCode
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Kode Referral", code))
            Toast.makeText(this, "Kode referral '$code' disalin", Toast.LENGTH_SHORT).show()
        }
        binding.applyButton.setOnClickListener { applyReferral() }
        loadData()
    }

    fun loadData() {
        val userId = prefs.userId ?: return
        lifecycleScope.launch(block = MonetizationDashboardLoader(1, this, userId))
    }

    fun loadMonetizationStatus() = loadData()

    fun onMonetizationEnabled() = loadData()

    fun refresh() {
        binding.swipeRefresh.isRefreshing = true
        loadData()
    }

    fun onSecondaryActionClick() = refresh()

    /** Stands in for TaskCoroutine kind 8 until that dispatcher joins the build. */
    private fun applyReferral() {
        val userId = prefs.userId ?: return
        val code = binding.referralCodeInput.text.toString().trim()
        if (code.isEmpty()) {
            binding.referralCodeInput.error = "Masukkan kode referral"
            return
        }
        binding.applyButton.isEnabled = false
        lifecycleScope.launch {
            val result = apiClient.applyReferralCode(userId, code)
            binding.applyButton.isEnabled = true
            result.onSuccess {
                prefs.setPendingReferralCode(null)
                Toast.makeText(this@MonetizationActivity, it, Toast.LENGTH_LONG).show()
                loadMonetizationStatus()
            }.onFailure { Toast.makeText(this@MonetizationActivity, it.message ?: "Kode tidak valid", Toast.LENGTH_SHORT).show() }
        }
    }

    /** Stands in for MonetizationClickListener kind 3 until that listener joins the build. */
    private fun showWithdrawDialog() {
        val data = dashboard ?: return
        val userId = prefs.userId ?: return
        val settings = data.settings
        val rate = if (settings.usdToIdrRate >= 100.0) settings.usdToIdrRate else 16000.0
        val b = DialogWithdrawMonetizationBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(b.root).create()
        val methods = settings.withdrawMethods?.map { it.trim() }?.filter { it.isNotEmpty() }?.ifEmpty { null } ?: fallbackWithdrawMethods
        b.tvWithdrawDialogBalance.text = "Saldo tersedia: " + CurrencyFormatter.formatUsdAsIdr(data.wallet.availableBalance, rate)
        val fee = if (settings.withdrawAdminFee > 0.0) "Biaya admin " + CurrencyFormatter.formatUsdAsIdr(settings.withdrawAdminFee, rate) else "Bebas biaya admin"
        b.tvWithdrawDialogFeeNote.text = "Minimal penarikan " + CurrencyFormatter.formatUsdAsIdr(settings.minWithdrawAmount, rate) + " • " + fee
        b.spinnerWithdrawMethod.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, methods)
        b.spinnerWithdrawMethod.onItemSelectedListener = WithdrawMethodSelectedListener(rate, b, settings, methods)
        updateMethodDetails(rate, b, settings, methods)
        b.etWithdrawAmount.addTextChangedListener(WithdrawAmountWatcher(rate, b, settings, methods))
        updateAmountPreview(rate, b, settings, methods)
        b.btnCancelWithdraw.setOnClickListener { dialog.dismiss() }
        b.btnSubmitWithdraw.setOnClickListener(MonetizationWithdrawListener(b, settings, rate, data.wallet, this, methods, userId, dialog))
        dialog.show()
    }

    fun addRow(container: LinearLayout, item: ReferralUserItem, amount: String, colorRes: Int, invited: Boolean) {
        val row = layoutInflater.inflate(R.layout.item_monetization_tx, container, false)
        row.findViewById<TextView>(R.id.tvTxBadgeIcon).text = if (invited) "👤" else "🤝"
        row.findViewById<TextView>(R.id.tvTxTitle).text = item.name.ifBlank { item.username }
        row.findViewById<TextView>(R.id.tvTxDetail).text = if (item.username.isBlank()) item.codeUsed else "@" + item.username
        row.findViewById<TextView>(R.id.tvTxTime).text = formatDate(item.referredAt)
        row.findViewById<TextView>(R.id.tvTxCreatorAmount).apply { text = amount; setTextColor(getColor(colorRes)) }
        container.addView(row)
    }

    fun formatDate(iso: String?): String = format(iso, "dd MMM yyyy")

    fun formatTime(iso: String?): String = format(iso, "dd MMM yyyy HH:mm")

    private fun format(iso: String?, pattern: String): String {
        if (iso.isNullOrBlank()) return ""
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return runCatching { SimpleDateFormat(pattern, CurrencyFormatter.LOCALE).format(parser.parse(iso.take(19))!!) }.getOrDefault(iso)
    }

    /** Transaction rows; TransactionAdapter's transaction mode takes its place once that adapter joins the build. */
    inner class TxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var source: List<MonetizationTransactionItem> = emptyList()

        override fun getItemCount() = source.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_monetization_tx, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = source[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.tvTxTitle).text = item.title
            row.findViewById<TextView>(R.id.tvTxDetail).text = item.detail
            row.findViewById<TextView>(R.id.tvTxTime).text = formatTime(item.createdAt)
            row.findViewById<TextView>(R.id.tvTxCreatorAmount).text =
                (if (item.creatorAmount < 0) "-" else "+") + CurrencyFormatter.formatUsd(Math.abs(item.creatorAmount))
        }
    }

    companion object {
        @JvmField val CLASS_INIT = 0
        @JvmField val initMarker = 0

        @JvmStatic
        fun getSelectedMethod(methods: List<*>, binding: DialogWithdrawMonetizationBinding): String =
            methods.getOrNull(binding.spinnerWithdrawMethod.selectedItemPosition)?.toString() ?: ""

        /** Shows what reaches the account: the typed USD amount less the admin fee, in rupiah. */
        @JvmStatic
        fun updateAmountPreview(rate: Double, binding: DialogWithdrawMonetizationBinding, settings: MonetizationSettingsInfo, methods: List<*>) {
            val amount = binding.etWithdrawAmount.text.toString().trim().replace(",", ".").toDoubleOrNull() ?: 0.0
            val net = (amount - settings.withdrawAdminFee).coerceAtLeast(0.0)
            binding.tvWithdrawIdrPreview.text = "Diterima ≈ " + CurrencyFormatter.formatUsdAsIdr(net, rate) + " ke " + getSelectedMethod(methods, binding)
        }

        @JvmStatic
        fun updateMethodDetails(rate: Double, binding: DialogWithdrawMonetizationBinding, settings: MonetizationSettingsInfo, methods: List<*>) {
            val paypal = getSelectedMethod(methods, binding).startsWith("PayPal")
            binding.etWithdrawAccountNumber.hint = if (paypal) "Email PayPal" else "Nomor rekening / e-wallet"
        }
    }
}
