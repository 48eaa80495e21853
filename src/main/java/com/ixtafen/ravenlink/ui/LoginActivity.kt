/*
 * Sign-in screen: email/username and password, Google sign-in, forgot password by OTP (email, SMS or
 * Telegram) and the server setting. Signing in saves the user and token and replaces the task with
 * MainActivity.
 */
package com.ixtafen.ravenlink.ui

import android.accounts.AccountManager
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.ActivityCoroutine
import unnamed.ClickHandler
import unnamed.ActivityLoginBinding
import unnamed.DialogCancelListener
import unnamed.ErrorHolder
import unnamed.FormClickListener
import unnamed.GoogleSignInLambda
import unnamed.LoginCallback
import unnamed.MultiActionClickListener
import unnamed.PresetUrlClickListener
import unnamed.runTelegramOtp

class LoginActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: ActivityLoginBinding
    /**
     * The open server dialog, kept so that proceedAfterConnect can dismiss it; null when none is
     * open.
     */
    private var currentConnectDialog: Dialog? = null
    /**
     * Both launchers are registered as properties, at construction, because
     * registerForActivityResult must run before the activity is started; LoginCallback code 0
     * takes the Google result and code 1 the account picker result.
     */
    private val googleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginCallback(this, 0))
    private val accountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferencesManager(this)
        apiClient = ApiClient(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // mode lives in the companion object and so outlives this instance; it is reset to sign-in
        // each time the screen is created.
        mode = 0
        updateServerInfo()
        binding.loginButton.setOnClickListener { onLoginClick() }
        // The mode switch is handed to ClickHandler with the login button, the switch text, this
        // activity, the confirm field and code 2.
        binding.tvSwitchMode.setOnClickListener(ClickHandler(binding.loginButton, binding.tvSwitchMode, this, binding.etConfirm, 2))
        binding.tvForgotPassword.setOnClickListener { showResetPasswordDialog() }
        binding.tvServerInfo.setOnClickListener { showServerConfigDialog() }
        binding.googleButton.setOnClickListener { startGoogleSignIn() }
    }

    private fun onLoginClick() {
        // In sign-up mode the main button opens RegisterActivity instead of signing in.
        if (mode == 1) {
            startActivity(Intent(this, RegisterActivity::class.java))
            return
        }
        // The identifier is trimmed and may be an email or a username, while the password is sent
        // exactly as typed, spaces included.
        val identifier = binding.emailInput.text?.toString()?.trim().orEmpty()
        if (identifier.isEmpty()) {
            binding.emailInput.error = "Email wajib diisi"
            return
        }
        // The progress bar shows and the button is disabled before ActivityCoroutine (kind 0)
        // runs, so a second tap can't send the same sign-in again; this method does not enable it
        // again.
        binding.progressBar.visibility = View.VISIBLE
        binding.loginButton.isEnabled = false
        val password = binding.passwordInput.text?.toString().orEmpty()
        lifecycleScope.launch { ActivityCoroutine(this@LoginActivity, identifier, password, 0)() }
    }

    /** Google sign-in; without it (no Play services) the account picker, both answered by LoginCallback. */
    private fun startGoogleSignIn() {
        try {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("").requestEmail().requestProfile().build()
            val client = GoogleSignIn.getClient(this, options)
            // signOut runs first so that the account chooser appears instead of reusing the last
            // account; the sign-in intent is launched when signOut completes, whether it succeeded
            // or failed.
            client.signOut().addOnCompleteListener { googleLauncher.launch(client.signInIntent) }
        } catch (e: Exception) {
            // The fallback chooser lists only accounts of type "com.google".
            accountLauncher.launch(AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null))
        }
    }

    /** Stores the signed-in user and replaces the task with MainActivity. */
    internal fun openMain(user: User) {
        // The user is saved before MainActivity starts, so the next screen can read it from
        // preferences.
        prefs.saveUser(user)
        // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so Back does not
        // return to the sign-in screen.
        startActivity(Intent().setClassName(this, "com.ixtafen.ravenlink.ui.MainActivity")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /** Ends a Google or account-picker sign-in (LoginCallback) with GoogleSignInLambda kind 0. */
    fun completeSignIn(email: String, name: String, photoUrl: String?, idToken: String?) {
        // The progress bar shows and both sign-in buttons are locked while GoogleSignInLambda runs
        // with the id token, email, name and photo URL.
        binding.progressBar.visibility = View.VISIBLE
        binding.loginButton.isEnabled = false
        binding.googleButton.isEnabled = false
        lifecycleScope.launch { GoogleSignInLambda(0, this@LoginActivity, idToken, email, name, photoUrl)() }
    }

    fun updateServerInfo() {
        // Shows the saved server URL; it runs when the screen is created and again after a
        // connect.
        binding.tvServerInfo.text = "Server: ${prefs.serverUrl}"
    }

    fun proceedAfterConnect() {
        // Dismisses the server dialog if one is open and clears the reference before the server
        // label is refreshed.
        currentConnectDialog?.dismiss()
        currentConnectDialog = null
        updateServerInfo()
    }

    /** dialog_server_config as MainMenuClickListener mode 17 builds it, with the login screen's actions 2 and 3. */
    private fun showServerConfigDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_server_config)
        val etServerUrl = dialog.findViewById<EditText>(R.id.etServerUrl)
        val tvConnectionStatus = dialog.findViewById<TextView>(R.id.tvConnectionStatus)
        etServerUrl.setText(prefs.serverUrl)
        // The two preset buttons fill the URL field through PresetUrlClickListener codes 2 and 3.
        dialog.findViewById<View>(R.id.btnPresetLan).setOnClickListener(PresetUrlClickListener(etServerUrl, 2))
        dialog.findViewById<View>(R.id.btnPresetEmulator).setOnClickListener(PresetUrlClickListener(etServerUrl, 3))
        dialog.findViewById<View>(R.id.btnCancel).setOnClickListener(DialogCancelListener(dialog, 3))
        // Test gets the status label to report on, while save gets the dialog itself.
        dialog.findViewById<View>(R.id.btnTestConnection).setOnClickListener(ActionClickListener(etServerUrl, tvConnectionStatus, this, 2))
        dialog.findViewById<View>(R.id.btnSave).setOnClickListener(ActionClickListener(etServerUrl, this, dialog, 3))
        // The reference is stored before show so that proceedAfterConnect can close this dialog
        // after a save.
        currentConnectDialog = dialog
        dialog.show()
    }

    /** Forgot-password dialog: send is MultiActionClickListener type 2, save FormClickListener mode 0. */
    private fun showResetPasswordDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_reset_password, null)
        // channel is one mutable holder starting at "email". The chip clicks change it, and both
        // button listeners get the same holder, so they see the channel chosen at the moment they
        // are tapped.
        val channel = ErrorHolder().apply { value = "email" }
        val emailInput = view.findViewById<TextInputEditText>(R.id.emailInput)
        val phoneInput = view.findViewById<TextInputEditText>(R.id.phoneInput)
        val telegramInput = view.findViewById<TextInputEditText>(R.id.telegramInput)
        val otpInput = view.findViewById<TextInputEditText>(R.id.otpInput)
        val passwordInput = view.findViewById<TextInputEditText>(R.id.passwordInput)
        val confirmInput = view.findViewById<TextInputEditText>(R.id.etConfirm)
        val sendButton = view.findViewById<MaterialButton>(R.id.btnSendOtp)
        val saveButton = view.findViewById<MaterialButton>(R.id.btnSave)
        val status = view.findViewById<TextView>(R.id.tvOtpStatus)
        // The email field is prefilled from the login screen's input.
        emailInput.setText(binding.emailInput.text)
        val dialog = AlertDialog.Builder(this).setTitle("Lupa Kata Sandi").setView(view).setNegativeButton("Batal", null).create()
        val inputs = mapOf("email" to emailInput, "sms" to phoneInput, "telegram" to telegramInput)
        val chips = listOf(R.id.chipEmail to "email", R.id.chipSms to "sms", R.id.chipTelegram to "telegram")
        // At first only the email chip is selected. A chip tap sets the channel, shows only that
        // channel's input and selects only that chip, so the starting visibility of the inputs
        // comes from the layout.
        chips.forEach { (id, ch) ->
            view.findViewById<View>(id).isSelected = ch == channel.value
            view.findViewById<View>(id).setOnClickListener {
                channel.value = ch
                inputs.forEach { (k, v) -> v.visibility = if (k == ch) View.VISIBLE else View.GONE }
                chips.forEach { (i, c) -> view.findViewById<View>(i).isSelected = c == ch }
            }
        }
        // Send receives the channel holder, all three contact inputs, its own button and the
        // status label.
        sendButton.setOnClickListener(MultiActionClickListener(channel, phoneInput, telegramInput, emailInput, sendButton, status, this, 2))
        // Save also gets the OTP, password and confirm fields and the dialog.
        saveButton.setOnClickListener(FormClickListener(channel, phoneInput, telegramInput, emailInput, otpInput, passwordInput, confirmInput, saveButton, status, this, dialog))
        dialog.show()
    }

    companion object {
        /** 0 = sign in, 1 = sign up (switched by updateLoginButton). */
        @JvmField
        var mode: Int = 0

        /** "budi.santoso@mail.test" -> "Budi Santoso". */
        @JvmStatic
        fun nameFromEmail(email: String?): String =
            email.orEmpty().substringBefore('@').split('.', '_', '-').filter { it.isNotBlank() }
                .joinToString(" ") { it.replaceFirstChar(Char::uppercaseChar) }.ifBlank { "Pengguna" }

        /** An empty Telegram chat id: get it from the bot (TelegramOtpCoroutine), which also sends the OTP. */
        @JvmStatic
        fun showTelegramPrompt(button: MaterialButton, status: TextView, activity: LoginActivity, telegramInput: TextInputEditText) {
            // The button stays disabled and the status shows a grey opening message while
            // runTelegramOtp runs in the activity's lifecycleScope; this function does not enable
            // the button again.
            button.isEnabled = false
            status.text = "Membuka Bot Telegram..."
            status.setTextColor(activity.getColor(R.color.slate_400))
            activity.lifecycleScope.launch { activity.runTelegramOtp(button, status, telegramInput) }
        }

        @JvmStatic
        fun updateLoginButton(btnLogin: MaterialButton, tvSwitchMode: TextView, activity: LoginActivity, etConfirm: TextInputEditText) {
            // Each call flips mode between 0 and 1, and the three views are then set from the new
            // value; for example, from 0 it becomes 1, the button reads "Daftar" and the confirm
            // field becomes visible.
            mode = if (mode == 0) 1 else 0
            btnLogin.text = if (mode == 1) "Daftar" else "Masuk"
            tvSwitchMode.text = if (mode == 1) "Sudah punya akun? Masuk" else "Belum punya akun? Daftar"
            etConfirm.visibility = if (mode == 1) View.VISIBLE else View.GONE
        }
    }
}
