/*
 * The signed-in user's profile/settings screen: name, the server URL label, the blocked users
 * (with unblock) and logout. The reload and the blocked list run through ProfileActionRunner.
 */
package com.ixtafen.ravenlink.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.launch
import unnamed.DialogClickListener
import unnamed.ProfileActionRunner
import unnamed.ProfileBinding

class ProfileActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: ProfileBinding
    var currentConnectDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvServerUrl.text = prefs.serverUrl
        refreshProfile()
        binding.btnBlockedUsers.setOnClickListener { run(1) }
        binding.btnLogout.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Keluar")
                .setMessage("Yakin ingin keluar dari akun?")
                .setPositiveButton("Keluar") { _, _ ->
                    prefs.logout()
                    startActivity(Intent(this, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                .setNegativeButton("Batal", null)
                .show()
        }
        run(0)
    }

    private fun run(mode: Int) {
        val userId = prefs.userId ?: return
        lifecycleScope.launch { ProfileActionRunner(mode, this@ProfileActivity, userId).run() }
    }

    fun refreshProfile() {
        binding.tvProfileName.text = "${prefs.userName} (@${prefs.userUsername})"
    }

    /** Asks before unblocking one user of the blocked list (DialogClickListener 2, whose button runs UnblockClickListener). */
    fun confirmUnblock(user: User, userId: String) = DialogClickListener(listOf(user), this, userId, 2).onClick(null, 0)
}
