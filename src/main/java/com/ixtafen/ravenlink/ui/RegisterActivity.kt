/*
 * Sign-up screen: name, contact by email, SMS or Telegram, an OTP sent to that contact, password
 * and an optional referral code; also Google sign-up and the terms/privacy links.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.GoogleSignInLambda
import unnamed.GoogleSignOutListener
import unnamed.RegisterActivityBinding
import unnamed.RegisterOtpPoller
import unnamed.RegisterSubmitCoroutine

class RegisterActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: RegisterActivityBinding

    /** "email", "sms" or "telegram": where the OTP goes. */
    @JvmField
    var channel: String = "email"
    @JvmField
    val googleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGoogleResult(it.data) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferencesManager(this)
        apiClient = ApiClient(this)
        binding = RegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs.pendingReferralCode?.takeIf { it.isNotBlank() }?.let { binding.referralCodeInput.setText(it) }
        // The clicks of RegisterClickListener kinds 8/9/else, 1, 2, 3/5, 6 and 7.
        binding.chipEmail.setOnClickListener { setChannel("email") }
        binding.chipSms.setOnClickListener { setChannel("sms") }
        binding.chipTelegram.setOnClickListener { setChannel("telegram") }
        binding.btnSendOtp.setOnClickListener { sendOtp() }
        binding.registerButton.setOnClickListener { submit() }
        binding.btnBack.setOnClickListener { finish() }
        binding.tvLogin.setOnClickListener { finish() }
        binding.tvTerms.setOnClickListener { openLink("/terms") }
        binding.tvPrivacy.setOnClickListener { openLink("/privacy") }
        binding.googleButton.setOnClickListener { startGoogleSignUp() }
        setChannel(channel)
    }

    fun setChannel(value: String) {
        channel = value
        binding.emailLayout.visibility = if (value == "email") View.VISIBLE else View.GONE
        binding.phoneLayout.visibility = if (value == "sms") View.VISIBLE else View.GONE
        binding.telegramLayout.visibility = if (value == "telegram") View.VISIBLE else View.GONE
    }

    fun currentReferralCode(): String? =
        binding.referralCodeInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } ?: prefs.pendingReferralCode

    fun pendingShareId(): String? = prefs.pendingShareId

    private fun text(view: android.widget.EditText) = view.text?.toString()?.trim().orEmpty()

    private fun openLink(path: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apiClient.preferences.getServerUrl() + path)))
        } catch (e: Exception) {
            Toast.makeText(this, "Tidak dapat membuka tautan", Toast.LENGTH_SHORT).show()
        }
    }

    /** RegisterClickListener kind 4. */
    private fun startGoogleSignUp() {
        try {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("").requestEmail().requestProfile().build()
            val client = GoogleSignIn.getClient(this, options)
            client.signOut().addOnCompleteListener(GoogleSignOutListener(client, this, 15))
        } catch (e: Exception) {
            Toast.makeText(this, "Google Sign-In tidak tersedia di perangkat ini. Gunakan pendaftaran Email & Kata Sandi.", Toast.LENGTH_LONG).show()
        }
    }

    /** Reads the chosen account as LoginCallback mode 0 does, then runs GoogleSignInLambda kind 1 (registerFlow). */
    private fun onGoogleResult(data: Intent?) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: Exception) {
            Toast.makeText(this, "Verifikasi Google gagal. Pastikan Google Play Services aktif atau masuk dengan Email & Kata Sandi.", Toast.LENGTH_LONG).show()
            return
        }
        val email = account.email.orEmpty()
        binding.progressBar.visibility = View.VISIBLE
        binding.registerButton.isEnabled = false
        binding.googleButton.isEnabled = false
        lifecycleScope.launch {
            GoogleSignInLambda(1, this@RegisterActivity, account.idToken, email, account.displayName ?: LoginActivity.nameFromEmail(email),
                account.photoUrl?.toString())()
        }
    }

    /** RegisterClickListener kind 1 with ActivityCoroutine2.sendRegisterOtp. */
    private fun sendOtp() {
        val email = text(binding.emailInput)
        val phone = text(binding.phoneInput)
        val telegram = text(binding.telegramInput)
        when {
            channel == "sms" && phone.isEmpty() -> { binding.phoneInput.error = "Nomor HP wajib diisi"; return }
            channel == "telegram" && telegram.isEmpty() -> { openTelegramBot(this); return }
            channel == "email" && email.isEmpty() -> { binding.emailInput.error = "Email Gmail wajib diisi"; return }
        }
        binding.btnSendOtp.isEnabled = false
        binding.tvOtpStatus.text = "Mengirim kode OTP..."
        binding.tvOtpStatus.setTextColor(getColor(R.color.slate_400))
        lifecycleScope.launch {
            val res = apiClient.sendRegisterOtp(channel, email.takeIf { channel == "email" }, phone.takeIf { channel == "sms" }, null,
                telegram.takeIf { channel == "telegram" })
            binding.btnSendOtp.isEnabled = true
            res.onSuccess { binding.tvOtpStatus.text = it; binding.tvOtpStatus.setTextColor(getColor(R.color.accent_emerald)) }
                .onFailure { binding.tvOtpStatus.text = it.message ?: "Gagal mengirim kode OTP"; binding.tvOtpStatus.setTextColor(getColor(R.color.accent_rose)) }
        }
    }

    /** RegisterClickListener kind 2, then RegisterSubmitCoroutine. */
    private fun submit() {
        val name = text(binding.nameInput)
        val email = text(binding.emailInput)
        val phone = text(binding.phoneInput)
        val telegram = text(binding.telegramInput)
        val otp = text(binding.otpInput)
        val password = text(binding.passwordInput)
        when {
            name.isEmpty() -> { binding.nameInput.error = "Nama lengkap wajib diisi"; return }
            channel == "sms" && phone.isEmpty() -> { binding.phoneInput.error = "Nomor HP wajib diisi"; return }
            channel == "telegram" && telegram.isEmpty() -> { binding.telegramInput.error = "Telegram Chat ID wajib diisi"; return }
            channel == "email" && email.isEmpty() -> { binding.emailInput.error = "Email wajib diisi"; return }
            otp.length != 6 -> { binding.otpInput.error = "Masukkan 6 digit kode OTP"; return }
            password.length < 6 -> { binding.passwordInput.error = "Kata sandi minimal 6 karakter"; return }
        }
        binding.progressBar.visibility = View.VISIBLE
        binding.registerButton.isEnabled = false
        lifecycleScope.launch(block = RegisterSubmitCoroutine(this, name, if (channel == "email") email else "", password,
            if (channel == "sms") phone else "", otp, channel, if (channel == "telegram") telegram else ""))
    }

    companion object {
        /** Gets the Telegram chat id from the bot (RegisterOtpPoller), which fills telegramInput. */
        @JvmStatic
        fun openTelegramBot(activity: RegisterActivity) {
            activity.binding.btnSendOtp.isEnabled = false
            activity.lifecycleScope.launch { RegisterOtpPoller(activity).run() }
        }
    }
}
