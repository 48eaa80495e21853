/*
 * Storage plans: the list, a confirmation, then a free switch or a paid checkout whose payment
 * is verified on return. The dispatcher kinds holding this logic (ScreenLoadContinuation
 * loadPlans, ActionFunction 17, DialogClickListener 5/default, TaskCoroutine 16, CallbackAdapter
 * onActivityResult with BackgroundTask 15, ClickActionListener 7) and MultiTypeListAdapter's plan
 * mode wait outside the build; the small stand-ins below do their work until then.
 */
package com.ixtafen.ravenlink.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.StoragePlan
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ConfigContainer

class StoragePlanActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: ConfigContainer
    lateinit var paymentLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        binding = ConfigContainer.inflate(layoutInflater)
        setContentView(binding.root)
        paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val orderId = result.data?.getStringExtra("order_id")
            if (result.resultCode == RESULT_OK && orderId != null) verifyPayment(orderId)
        }
        binding.btnBack.setOnClickListener { finish() }
        (binding.listView as RecyclerView).layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch { loadPlans() }
    }

    private suspend fun loadPlans() {
        val result = apiClient.getStoragePlans()
        binding.progressBar.visibility = View.GONE
        result.onSuccess { (binding.listView as RecyclerView).adapter = PlanAdapter(it, prefs.plan) }
            .onFailure { Toast.makeText(this, "Gagal memuat paket: ${it.message}", Toast.LENGTH_SHORT).show() }
    }

    private fun confirm(plan: StoragePlan) {
        val userId = prefs.userId ?: return
        AlertDialog.Builder(this).setTitle("Konfirmasi Sewa Kapasitas")
            .setMessage("Sewa kapasitas penyimpanan ${plan.quotaLabel} dengan biaya ${plan.priceLabel}?")
            .setPositiveButton("Ya, Lanjutkan") { _, _ -> choose(userId, plan) }
            .setNegativeButton("Batal", null).show()
    }

    private fun choose(userId: String, plan: StoragePlan) {
        if (plan.price > 0.0) {
            paymentLauncher.launch(Intent(this, PaymentCheckoutActivity::class.java)
                .putExtra("extra_product_type", "storage_upgrade")
                .putExtra("extra_product_title", "Upgrade Storage " + plan.name)
                .putExtra("extra_params_json", JSONObject().put("planCode", plan.code).toString())
                .putExtra("extra_price_usd_hint", plan.price))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = apiClient.upgradeStorage(userId, plan.code)
            binding.progressBar.visibility = View.GONE
            result.onSuccess { done(it, "Paket penyimpanan diperbarui") }
                .onFailure { Toast.makeText(this@StoragePlanActivity, "Gagal: " + it.message, Toast.LENGTH_LONG).show() }
        }
    }

    private fun verifyPayment(orderId: String) {
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = apiClient.verifyPayment(orderId, null)
            binding.progressBar.visibility = View.GONE
            result.onSuccess { done(it, "Pembayaran terverifikasi & paket storage aktif otomatis!") }
                .onFailure { Toast.makeText(this@StoragePlanActivity, "Gagal: " + it.message, Toast.LENGTH_LONG).show() }
        }
    }

    private fun done(user: com.ixtafen.ravenlink.data.User, message: String) {
        prefs.saveUser(user)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        setResult(RESULT_OK)
        finish()
    }

    private inner class PlanAdapter(val plans: List<StoragePlan>, val current: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = plans.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_storage_plan, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val plan = plans[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.titleText).text = plan.quotaLabel.ifBlank { plan.name }
            row.findViewById<TextView>(R.id.periodText).text = if (plan.price <= 0.0) "Gratis" else "Per Bulan"
            row.findViewById<TextView>(R.id.priceText).text = plan.priceLabel
            row.findViewById<TextView>(R.id.descriptionText).text = plan.features.firstOrNull { it.isNotBlank() } ?: ""
            val button = row.findViewById<MaterialButton>(R.id.selectButton)
            val active = plan.code == current
            button.text = if (active) "Kapasitas Aktif Anda" else if (plan.price <= 0.0) "Gunakan Gratis" else "Sewa Kapasitas Ini"
            button.isEnabled = !active
            button.setBackgroundColor(getColor(if (active) R.color.slate_700 else R.color.primary))
            button.setOnClickListener { confirm(plan) }
        }
    }

    companion object {
        @JvmField val CLASS_INIT = 0
        @JvmField val STATE_IDLE = 0
        @JvmField val initMarker = 0
        @JvmField val stable = 0
    }
}
