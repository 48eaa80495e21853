/*
 * Storage plans: the list, a confirmation, then a free switch or a paid checkout whose payment
 * is verified on return: ActionFunction 17, DialogClickListener 5/default with TaskCoroutine 16,
 * CallbackAdapter onActivityResult with BackgroundTask 15, ClickActionListener 7, and the list
 * (ScreenLoadContinuation's loadPlans) with the plan rows of MultiTypeListAdapter.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.CallbackAdapter
import unnamed.ClickActionListener
import unnamed.ConfigContainer
import unnamed.loadPlans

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

    companion object {
        @JvmField val CLASS_INIT = 0
        @JvmField val STATE_IDLE = 0
        @JvmField val initMarker = 0
        @JvmField val stable = 0
    }
}
