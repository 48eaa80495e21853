/*
 * Checkout for one product (storage_upgrade, self_serve_ad, boost_post, vip_subscription): the
 * payment methods, the order with its VA / QR / checkout link, and the order's status. Nothing
 * here can mark an order paid: the status shown is the server's. The order, the sandbox payment,
 * the status polling and the paid dialog run TaskCoroutine 11 and 12, CheckoutTask 1 and
 * DialogClickListener2 4, the checkout page MultiModeWebViewClient 2, the methods
 * ScreenLoadContinuation's loadPaymentMethods.
 */
package com.ixtafen.ravenlink.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PaymentMethodOption
import com.ixtafen.ravenlink.data.PaymentOrderInfo
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivityPaymentCheckoutBinding
import unnamed.BoostPostRequest
import unnamed.CurrencyFormatter
import unnamed.DialogClickListener2
import unnamed.MultiModeWebViewClient
import unnamed.TaskCoroutine
import unnamed.loadPaymentMethods

class PaymentCheckoutActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: ActivityPaymentCheckoutBinding
    /**
     * Read from the launching intent. It is "" when the extra is missing.
     */
    @JvmField var productCode = ""
    /**
     * Copied from selectedMethodId when the order is created.
     */
    @JvmField var channelCode = ""
    @JvmField var orderInfo: PaymentOrderInfo? = null
    /**
     * Cancelled once the order is paid, so no further status updates arrive. It is not assigned in
     * this class.
     */
    @JvmField var statusJob: Job? = null
    /**
     * The one dialog shown at a time, either the checkout web page or the paid result. It is
     * dismissed before being replaced.
     */
    @JvmField var dialog: AlertDialog? = null
    @JvmField var methods: List<PaymentMethodOption> = emptyList()
    @JvmField var selectedMethodId = ""
    /**
     * Keyed by method id and filled by createMethodCard. A second card with the same id replaces
     * the first in the map.
     */
    @JvmField val paymentMethodViews = mutableMapOf<String, View>()
    @JvmField var amountUsd = 0.0
    /**
     * Used until refreshPrices gets a rate of at least 100.
     */
    private var rate = 16000.0
    private var params = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        binding = ActivityPaymentCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        productCode = intent.getStringExtra("extra_product_type").orEmpty()
        // A missing extra becomes "", which JSONObject rejects. That case and malformed JSON both
        // fall back to an empty object.
        params = runCatching { JSONObject(intent.getStringExtra("extra_params_json").orEmpty()) }.getOrDefault(JSONObject())
        binding.tvFormTitle.text = intent.getStringExtra("extra_product_title").orEmpty()
        // Without a price hint the amount is 0 and the total line stays empty.
        refreshPrices(intent.getDoubleExtra("extra_price_usd_hint", 0.0), prefs.usdToIdrRate)
        binding.btnCreateOrder.setOnClickListener { createOrder() }
        // Before an order exists, orderInfo is null and the click does nothing.
        binding.btnOpenCheckout.setOnClickListener { orderInfo?.let { openCheckoutUrl(it.checkoutUrl) } }
        binding.btnSandboxPay.setOnClickListener { completeSandbox() }
        lifecycleScope.launch { loadPaymentMethods() }
    }

    fun refreshPrices(usd: Double, usdToIdrRate: Double) {
        amountUsd = usd
        // Rates below 100 are ignored. With 15800 the rate becomes 15800; with 0 or 15.5 it keeps
        // its previous value, 16000 at first.
        if (usdToIdrRate >= 100.0) rate = usdToIdrRate
        updateTotals()
    }

    fun createMethodCard(method: PaymentMethodOption): View = MaterialButton(this).apply {
        // A blank badge shows the name alone. Otherwise the text is "name • badge".
        text = if (method.badge.isBlank()) method.name else "${method.name} • ${method.badge}"
        isAllCaps = false
        backgroundTintList = getColorStateList(R.color.option_tint)
        // A click selects this method and repaints every registered card, not just this one.
        setOnClickListener { selectedMethodId = method.id; updateTotals() }
        // The card is only registered and returned here; the caller must add it to a layout.
        paymentMethodViews[method.id] = this
    }

    fun updateTotals() {
        // The selected card is fully opaque and the others are drawn at half alpha. isSelected
        // also drives any state-based tint.
        paymentMethodViews.forEach { (id, view) -> view.alpha = if (id == selectedMethodId) 1f else 0.5f; view.isSelected = id == selectedMethodId }
        // An amount of 0 or less leaves the total line empty.
        binding.tvFormTotal.text = if (amountUsd > 0) CurrencyFormatter.formatUsd(amountUsd) + " ≈ " + CurrencyFormatter.formatUsdAsIdr(amountUsd, rate) else ""
    }

    /** The order: TaskCoroutine kind 11, which starts the status polling. */
    private fun createOrder() {
        // Without a user id nothing happens and the button stays enabled.
        val userId = prefs.userId ?: return
        channelCode = selectedMethodId
        // The button is disabled so that further taps cannot launch another order while this one
        // runs. It is not re-enabled here.
        binding.btnCreateOrder.isEnabled = false
        binding.progressLayout.visibility = View.VISIBLE
        lifecycleScope.launch { TaskCoroutine(this@PaymentCheckoutActivity, userId, params, 11).invoke(null) }
    }

    /** The sandbox "pay now" (TaskCoroutine kind 12) asks the server, which decides the status. */
    private fun completeSandbox() {
        val info = orderInfo ?: return
        val userId = prefs.userId ?: return
        binding.btnSandboxPay.isEnabled = false
        // The coroutine gets the current order info, so this only runs after an order exists.
        lifecycleScope.launch { TaskCoroutine(this@PaymentCheckoutActivity, info, userId, 12).invoke(null) }
    }

    fun openCheckoutUrl(url: String) {
        val web = WebView(this)
        // JavaScript is turned on for the checkout page. MultiModeWebViewClient mode 2 receives
        // the page's navigation callbacks.
        web.settings.javaScriptEnabled = true
        web.webViewClient = MultiModeWebViewClient(this, 2)
        web.loadUrl(url)
        // "Tutup" just dismisses. The dialog is kept so that showPaidResult and finishCheckout can
        // close it.
        dialog = AlertDialog.Builder(this).setView(web).setNegativeButton("Tutup", null).show()
    }

    fun showOrderStatus(info: PaymentOrderInfo) {
        orderInfo = info
        // "paid" and "failed" are the only statuses handled specially. Any other value, such as a
        // pending one, shows the waiting text.
        when (info.status) {
            "paid" -> showPaidResult(info)
            "failed" -> {
                binding.loadingView.visibility = View.GONE
                binding.statusText.text = "PEMBAYARAN GAGAL / KEDALUWARSA"
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.accent_rose))
            }
            else -> binding.statusText.text = "MENUNGGU PEMBAYARAN"
        }
    }

    fun showPaidResult(info: PaymentOrderInfo) {
        // Stopping the polling first keeps later status results from overwriting the paid state.
        statusJob?.cancel(null)
        binding.loadingView.visibility = View.GONE
        binding.btnSandboxPay.visibility = View.GONE
        binding.btnOpenCheckout.visibility = View.GONE
        binding.statusText.text = "PEMBAYARAN BERHASIL"
        binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.accent_emerald))
        // The caller receives RESULT_OK with the order_id extra.
        setResult(RESULT_OK, Intent().putExtra("order_id", info.orderId))
        // The companion's pending request is consumed only for boost_post. Its toast uses the
        // request's own context and is shown once, because the field is then cleared. For other
        // product types the field is left as it is.
        pendingRequest?.takeIf { info.productType == "boost_post" }?.let {
            Toast.makeText(it.context, it.successMessage, Toast.LENGTH_LONG).show()
            pendingRequest = null
        }
        // Any open checkout page is closed before the paid dialog replaces it.
        dialog?.dismiss()
        // OK goes to DialogClickListener2 kind 4 with this activity.
        dialog = AlertDialog.Builder(this).setTitle("Pembayaran Berhasil").setMessage(info.productTitle)
            .setPositiveButton("OK", DialogClickListener2(this, 4)).show()
    }

    /** true: the paid result was acknowledged, so the screen closes; false: back from the web page, so the status is asked again. */
    fun finishCheckout(done: Boolean) {
        if (done) {
            finish()
            return
        }
        // Clearing the field means a later paid result will not dismiss a dialog that is already
        // gone.
        dialog?.dismiss()
        dialog = null
        val info = orderInfo ?: return
        val userId = prefs.userId ?: return
        // The status is asked once. A failure or a null result leaves the screen unchanged.
        lifecycleScope.launch { apiClient.getPaymentOrderStatus(info.orderId, userId).onSuccess { if (it != null) showOrderStatus(it) } }
    }

    companion object {
        /**
         * A static field shared by all instances, so it outlives any single checkout screen until
         * it is cleared.
         */
        @JvmField var pendingRequest: BoostPostRequest? = null
    }
}
