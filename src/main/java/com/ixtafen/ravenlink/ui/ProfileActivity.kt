/*
 * The signed-in user's profile/settings screen: name, the server URL label, the blocked users
 * (with unblock) and logout. The reload and the blocked list run through ProfileActionRunner.
 */
package com.ixtafen.ravenlink.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.launch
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

    /** Asks before unblocking one user of the blocked list. */
    fun confirmUnblock(user: User, userId: String) {
        val username = user.username?.takeUnless { it.isBlank() } ?: user.name
        AlertDialog.Builder(this)
            .setTitle("Buka Blokir @$username?")
            .setMessage("Postingan dan Shorts dari ${user.name} akan kembali tampil di beranda Anda.")
            .setPositiveButton("Buka Blokir") { _, _ ->
                lifecycleScope.launch {
                    apiClient.unblockUser(userId, user.id)
                        .onSuccess { Toast.makeText(this@ProfileActivity, "Blokir @$username dibuka", Toast.LENGTH_SHORT).show() }
                        .onFailure { Toast.makeText(this@ProfileActivity, "Gagal: ${it.message}", Toast.LENGTH_SHORT).show() }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }
}
