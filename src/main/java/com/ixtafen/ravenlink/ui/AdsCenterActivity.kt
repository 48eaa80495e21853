/*
 * Self-serve ads centre: the user's campaigns with their metrics, pause/resume and delete, and a
 * new campaign paid through checkout. Form clicks go to AdsCenterClickListener, loading to
 * LoadAdsCoroutine and campaign actions to AdCampaignActionCoroutine; the rows are
 * MultiTypeListAdapter's ads mode (with AdCampaignClickListener).
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AdCampaign
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.AdCampaignActionCoroutine
import unnamed.AdCampaignCallback
import unnamed.AdsCenterBinding
import unnamed.AdsCenterClickListener
import unnamed.CurrencyFormatter
import unnamed.MultiTypeListAdapter
import unnamed.loadAdsCoroutine

class AdsCenterActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var binding: AdsCenterBinding
    lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Set in onCreate to the saved auth token, or to the user id when no token is stored.
     */
    @JvmField var token = ""
    @JvmField var currentUserId = ""
    /**
     * Built at construction with two campaign callbacks: the first runs act with kind 1, the
     * second with KIND_DELETE, so every row action goes through act.
     */
    @JvmField val adsAdapter = MultiTypeListAdapter(AdCampaignCallback { act(it, 1) }, AdCampaignCallback { act(it, AdCampaignActionCoroutine.KIND_DELETE) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        val prefs = PreferencesManager(this)
        currentUserId = prefs.userId.orEmpty()
        token = prefs.authToken ?: currentUserId
        binding = AdsCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered in onCreate, before the activity is started, as the Activity Result API
        // requires; only a RESULT_OK reply reloads the campaign list, so a cancelled checkout
        // leaves the list as it is.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == RESULT_OK) loadCampaigns() }
        binding.adsList.layoutManager = LinearLayoutManager(this)
        binding.adsList.adapter = adsAdapter
        binding.btnBack.setOnClickListener(AdsCenterClickListener(this, 0))
        binding.btnCreateAd.setOnClickListener(AdsCenterClickListener(this, 4))
        binding.swipeRefresh.setOnRefreshListener { loadCampaigns() }
        // Two loads start here: loadCampaigns runs loadAdsCoroutine with mode 0, and the next
        // launch runs it with mode 1; both run in lifecycleScope.
        loadCampaigns()
        lifecycleScope.launch { loadAdsCoroutine(this@AdsCenterActivity, 1) }
    }

    fun setLoading(loading: Boolean) {
        binding.swipeRefresh.isRefreshing = loading
    }

    /**
     * Every reload, from the swipe, the launcher reply or elsewhere, goes through mode 0 of
     * loadAdsCoroutine.
     */
    fun loadCampaigns() {
        lifecycleScope.launch { loadAdsCoroutine(this@AdsCenterActivity, 0) }
    }

    /** Labels each package choice with its price hint. */
    fun reloadAdPackages() {
        // The six ids line up by index with the six radio buttons and zip pairs them, so the last
        // id, bulanan, labels rbCreatePkgSuper; for example, starter gives "Starter • " followed
        // by the USD price formatted by CurrencyFormatter.
        val ids = listOf("harian", "starter", "bisnis", "sultan", "official", "bulanan")
        val buttons = listOf(R.id.rbCreatePkgHarian, R.id.rbCreatePkgStarter, R.id.rbCreatePkgBisnis, R.id.rbCreatePkgSultan, R.id.rbCreatePkgOfficial, R.id.rbCreatePkgSuper)
        ids.zip(buttons).forEach { (id, rb) ->
            findViewById<RadioButton>(rb).text = id.replaceFirstChar { it.uppercase() } + " • " + CurrencyFormatter.formatUsd(CurrencyFormatter.getPriceUsd(id))
        }
    }

    private fun act(campaign: AdCampaign, kind: Byte) {
        // Each action runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { AdCampaignActionCoroutine(this@AdsCenterActivity, campaign, kind).run() }
    }

    companion object {
        @JvmField val instanceId = 0
    }
}
