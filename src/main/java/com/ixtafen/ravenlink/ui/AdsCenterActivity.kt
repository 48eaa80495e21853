/*
 * Self-serve ads centre: the user's campaigns with their metrics, pause/resume and delete, and a
 * new campaign paid through checkout. Form clicks go to AdsCenterClickListener, loading to
 * LoadAdsCoroutine and campaign actions to AdCampaignActionCoroutine. The rows stand in for
 * MultiTypeListAdapter's ads mode (with AdCampaignClickListener), which waits outside the build.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AdCampaign
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.AdCampaignActionCoroutine
import unnamed.AdsCenterBinding
import unnamed.AdsCenterClickListener
import unnamed.CurrencyFormatter
import unnamed.loadAdsCoroutine

class AdsCenterActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var binding: AdsCenterBinding
    lateinit var launcher: ActivityResultLauncher<Intent>
    @JvmField var token = ""
    @JvmField var currentUserId = ""
    @JvmField val adsAdapter = AdsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        val prefs = PreferencesManager(this)
        currentUserId = prefs.userId.orEmpty()
        token = prefs.authToken ?: currentUserId
        binding = AdsCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == RESULT_OK) loadCampaigns() }
        binding.adsList.layoutManager = LinearLayoutManager(this)
        binding.adsList.adapter = adsAdapter
        binding.btnBack.setOnClickListener(AdsCenterClickListener(this, 0))
        binding.btnCreateAd.setOnClickListener(AdsCenterClickListener(this, 4))
        binding.swipeRefresh.setOnRefreshListener { loadCampaigns() }
        loadCampaigns()
        lifecycleScope.launch { loadAdsCoroutine(this@AdsCenterActivity, 1) }
    }

    fun setLoading(loading: Boolean) {
        binding.swipeRefresh.isRefreshing = loading
    }

    fun loadCampaigns() {
        lifecycleScope.launch { loadAdsCoroutine(this@AdsCenterActivity, 0) }
    }

    /** Labels each package choice with its price hint. */
    fun reloadAdPackages() {
        val ids = listOf("harian", "starter", "bisnis", "sultan", "official", "bulanan")
        val buttons = listOf(R.id.rbCreatePkgHarian, R.id.rbCreatePkgStarter, R.id.rbCreatePkgBisnis, R.id.rbCreatePkgSultan, R.id.rbCreatePkgOfficial, R.id.rbCreatePkgSuper)
        ids.zip(buttons).forEach { (id, rb) ->
            findViewById<RadioButton>(rb).text = id.replaceFirstChar { it.uppercase() } + " • " + CurrencyFormatter.formatUsd(CurrencyFormatter.getPriceUsd(id))
        }
    }

    private fun act(campaign: AdCampaign, kind: Byte) {
        lifecycleScope.launch { AdCampaignActionCoroutine(this@AdsCenterActivity, campaign, kind).run() }
    }

    inner class AdsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<AdCampaign> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_ad, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val ad = items[position]
            val row = holder.itemView
            val active = ad.status == "active"
            row.findViewById<TextView>(R.id.titleText).text = ad.title
            row.findViewById<TextView>(R.id.statusChip).text = if (ad.isCompleted) "✅ SELESAI" else if (active) "● TAYANG" else "⏸ DIJEDA"
            row.findViewById<TextView>(R.id.packageText).text = "Paket: " + (ad.packageName ?: "Promosi Konten")
            row.findViewById<TextView>(R.id.captionText).text = ad.caption?.ifBlank { null } ?: "Tanpa caption"
            row.findViewById<TextView>(R.id.impressionsText).text = String.format("%,d", ad.impressions)
            row.findViewById<TextView>(R.id.clicksText).text = String.format("%,d", ad.clicks)
            row.findViewById<TextView>(R.id.ctrText).text = ad.ctr
            row.findViewById<View>(R.id.linkView).visibility = if (ad.hasUrl && !ad.targetUrl.isNullOrBlank()) View.VISIBLE else View.GONE
            row.findViewById<MaterialButton>(R.id.toggleButton).apply {
                isEnabled = !ad.isCompleted
                text = if (active) "Jeda Promosi" else "Aktifkan"
                setOnClickListener { act(ad, 1) }
            }
            row.findViewById<MaterialButton>(R.id.secondaryButton).setOnClickListener { act(ad, AdCampaignActionCoroutine.KIND_DELETE) }
        }
    }

    companion object {
        @JvmField val instanceId = 0
    }
}
