/*
 * The signed-in user's profile/settings screen: name, the server URL (with its dialog), the network
 * info, the blocked users (with unblock) and logout. The reload and the blocked list run through
 * ProfileActionRunner.
 */
package com.ixtafen.ravenlink.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.BackgroundTask
import unnamed.DialogCancelListener
import unnamed.DialogClickListener
import unnamed.PresetUrlClickListener
import unnamed.ProfileActionRunner
import unnamed.ProfileBinding

class ProfileActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: ProfileBinding
    /**
     * Holds the latest server dialog. Each call to showServerConfigDialog replaces it.
     */
    var currentConnectDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shows the stored server URL as soon as the screen opens.
        binding.tvServerUrl.text = prefs.serverUrl
        refreshProfile()
        binding.btnServerConfig.setOnClickListener { showServerConfigDialog() }
        // BackgroundTask mode 8 runs as the coroutine body and gets the network info TextView to
        // fill.
        lifecycleScope.launch(block = BackgroundTask(this, binding.tvNetworkInfo, null, 8))
        // Mode 1 of ProfileActionRunner is used for the blocked users list.
        binding.btnBlockedUsers.setOnClickListener { run(1) }
        binding.btnLogout.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Keluar")
                .setMessage("Yakin ingin keluar dari akun?")
                .setPositiveButton("Keluar") { _, _ ->
                    prefs.logout()
                    // Preferences are cleared first. NEW_TASK with CLEAR_TASK removes the existing
                    // back stack, so Back cannot return to this screen after logout.
                    startActivity(Intent(this, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                .setNegativeButton("Batal", null)
                .show()
        }
        // Mode 0 runs the initial profile reload once the views are wired.
        run(0)
    }

    private fun run(mode: Int) {
        // Without a stored user id neither mode runs.
        val userId = prefs.userId ?: return
        lifecycleScope.launch { ProfileActionRunner(mode, this@ProfileActivity, userId).run() }
    }

    fun refreshProfile() {
        // For a name "Name" and username "user1" this shows "Name (@user1)".
        binding.tvProfileName.text = "${prefs.userName} (@${prefs.userUsername})"
    }

    /** dialog_server_config as MainMenuClickListener mode 17 builds it, with this screen's actions 8 (test) and 9 (save). */
    private fun showServerConfigDialog() {
        val dialog = Dialog(this)
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_server_config)
        val etServerUrl = dialog.findViewById<EditText>(R.id.etServerUrl)
        // The field starts with the stored URL, so an unchanged save keeps it.
        etServerUrl.setText(prefs.serverUrl)
        // Both preset buttons get the same field, with modes 2 and 3.
        dialog.findViewById<View>(R.id.btnPresetLan).setOnClickListener(PresetUrlClickListener(etServerUrl, 2))
        dialog.findViewById<View>(R.id.btnPresetEmulator).setOnClickListener(PresetUrlClickListener(etServerUrl, 3))
        // DialogCancelListener mode 3 receives this dialog.
        dialog.findViewById<View>(R.id.btnCancel).setOnClickListener(DialogCancelListener(dialog, 3))
        // The test action also gets the status TextView. The save action below gets the dialog
        // instead.
        dialog.findViewById<View>(R.id.btnTestConnection).setOnClickListener(ActionClickListener(etServerUrl, dialog.findViewById<TextView>(R.id.tvConnectionStatus), this, 8))
        dialog.findViewById<View>(R.id.btnSave).setOnClickListener(ActionClickListener(etServerUrl, this, dialog, 9))
        // The dialog is stored before it is shown.
        currentConnectDialog = dialog
        dialog.show()
    }

    /** Asks before unblocking one user of the blocked list (DialogClickListener 2, whose button runs UnblockClickListener). */
    fun confirmUnblock(user: User, userId: String) = DialogClickListener(listOf(user), this, userId, 2).onClick(null, 0)
}
