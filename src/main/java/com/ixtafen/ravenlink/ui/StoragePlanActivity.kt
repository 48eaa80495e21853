/*
 * Storage plans: the list, a confirmation, then a free switch or a paid checkout whose payment
 * is verified on return: ActionFunction 17, DialogClickListener 5/default with TaskCoroutine 16,
 * CallbackAdapter onActivityResult with BackgroundTask 15, ClickActionListener 7, and the plan rows
 * of MultiTypeListAdapter. ScreenLoadContinuation loadPlans waits outside the build; the small
 * stand-in below does its work until then.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.ActionFunction
import unnamed.CallbackAdapter
import unnamed.ClickActionListener
import unnamed.ConfigContainer
import unnamed.MultiTypeListAdapter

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
        paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackAdapter(this, 0).onActivityResult(it) }
        binding.btnBack.setOnClickListener(ClickActionListener(this, 7))
        (binding.listView as RecyclerView).layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch { loadPlans() }
    }

    private suspend fun loadPlans() {
        val result = apiClient.getStoragePlans()
        binding.progressBar.visibility = View.GONE
        result.onSuccess { (binding.listView as RecyclerView).adapter = MultiTypeListAdapter(it, prefs.plan, ActionFunction(this, 17)) }
            .onFailure { Toast.makeText(this, "Gagal memuat paket: ${it.message}", Toast.LENGTH_SHORT).show() }
    }

    companion object {
        @JvmField val CLASS_INIT = 0
        @JvmField val STATE_IDLE = 0
        @JvmField val initMarker = 0
        @JvmField val stable = 0
    }
}
