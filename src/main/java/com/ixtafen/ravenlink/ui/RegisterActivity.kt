/*
 * Sign-up screen: name, contact by email, SMS or Telegram, an OTP sent to that contact, password
 * and an optional referral code; also Google sign-up and the terms/privacy links.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.GoogleSignInLambda
import unnamed.RegisterActivityBinding
import unnamed.RegisterClickListener
import unnamed.RegisterOtpPoller

/**
 * Wires each control to RegisterClickListener with its own kind number, keeps the OTP channel in
 * channel, and hands a picked Google account to GoogleSignInLambda.
 */
class RegisterActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: RegisterActivityBinding

    /** "email", "sms" or "telegram": where the OTP goes. */
    @JvmField
    var channel: String = "email"
    /**
     * Registered as a property initializer during construction, which registerForActivityResult
     * requires before the activity reaches STARTED; the result's data goes to onGoogleResult
     * whatever the result code is.
     */
    @JvmField
    val googleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGoogleResult(it.data) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferencesManager(this)
        apiClient = ApiClient(this)
        binding = RegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A stored referral code fills the field only when it is not blank.
        prefs.pendingReferralCode?.takeIf { it.isNotBlank() }?.let { binding.referralCodeInput.setText(it) }
        binding.chipEmail.setOnClickListener(RegisterClickListener(this, 8))
        binding.chipSms.setOnClickListener(RegisterClickListener(this, 9))
        binding.chipTelegram.setOnClickListener(RegisterClickListener(this, 10))
        binding.btnSendOtp.setOnClickListener(RegisterClickListener(this, 1))
        binding.registerButton.setOnClickListener(RegisterClickListener(this, 2))
        binding.btnBack.setOnClickListener(RegisterClickListener(this, 3))
        binding.tvLogin.setOnClickListener(RegisterClickListener(this, 5))
        binding.tvTerms.setOnClickListener(RegisterClickListener(this, 6))
        binding.tvPrivacy.setOnClickListener(RegisterClickListener(this, 7))
        binding.googleButton.setOnClickListener(RegisterClickListener(this, 4))
        // Applies the default "email" channel to the layouts and chips.
        setChannel(channel)
    }

    /**
     * Each known value shows exactly one contact layout and selects one chip; any other value
     * hides all three layouts and selects no chip.
     */
    fun setChannel(value: String) {
        channel = value
        binding.emailLayout.visibility = if (value == "email") View.VISIBLE else View.GONE
        binding.phoneLayout.visibility = if (value == "sms") View.VISIBLE else View.GONE
        binding.telegramLayout.visibility = if (value == "telegram") View.VISIBLE else View.GONE
        binding.chipEmail.isSelected = value == "email"
        binding.chipSms.isSelected = value == "sms"
        binding.chipTelegram.isSelected = value == "telegram"
    }

    /**
     * A typed code, trimmed, takes priority; an empty field falls back to the stored code, which
     * can be null. Input " AB12 " gives "AB12", and input "   " gives the stored value.
     */
    fun currentReferralCode(): String? =
        binding.referralCodeInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } ?: prefs.pendingReferralCode

    fun pendingShareId(): String? = prefs.pendingShareId

    /** Reads the chosen account as LoginCallback mode 0 does, then runs GoogleSignInLambda kind 1 (registerFlow). */
    private fun onGoogleResult(data: Intent?) {
        val account = try {
            // A cancelled or failed pick makes getResult throw; any exception shows the toast and
            // returns before the progress bar appears.
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: Exception) {
            Toast.makeText(this, "Verifikasi Google gagal. Pastikan Google Play Services aktif atau masuk dengan Email & Kata Sandi.", Toast.LENGTH_LONG).show()
            return
        }
        val email = account.email.orEmpty()
        // The progress bar shows and both sign-up buttons are disabled before the coroutine
        // starts.
        binding.progressBar.visibility = View.VISIBLE
        binding.registerButton.isEnabled = false
        binding.googleButton.isEnabled = false
        lifecycleScope.launch {
            // A missing display name falls back to LoginActivity.nameFromEmail, and an account
            // without an email uses an empty string; the lambda is invoked at once inside the
            // coroutine.
            GoogleSignInLambda(1, this@RegisterActivity, account.idToken, email, account.displayName ?: LoginActivity.nameFromEmail(email),
                account.photoUrl?.toString())()
        }
    }

    companion object {
        /** Gets the Telegram chat id from the bot (RegisterOtpPoller), which fills telegramInput. */
        @JvmStatic
        fun openTelegramBot(activity: RegisterActivity) {
            // The send-OTP button is disabled before the poller is launched.
            activity.binding.btnSendOtp.isEnabled = false
            activity.lifecycleScope.launch { RegisterOtpPoller(activity).run() }
        }
    }
}
