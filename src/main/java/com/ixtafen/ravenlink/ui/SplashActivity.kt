package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.ShareLinkHelper

/**
 * The launcher screen: runs the deferred-install check once, then routes to MainActivity when a user
 * is logged in and to LoginActivity when not (the steps that RunnableDispatcher case 2 and
 * UserActionCoroutine's checkDeferredInstallOnSplash also hold).
 */
class SplashActivity : AppCompatActivity() {
    lateinit var prefs: PreferencesManager

    @JvmField
    var hasNavigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        prefs = PreferencesManager(this)
        val apiClient = ApiClient(this)
        lifecycleScope.launch {
            ShareLinkHelper.getInstance().checkDeferredInstall(this@SplashActivity, apiClient, prefs)
            Handler(Looper.getMainLooper()).postDelayed({ navigateNext() }, 200)
        }
    }

    fun navigateNext() {
        if (hasNavigated || isFinishing || isDestroyed) return
        hasNavigated = true
        val next = if (prefs.isLoggedIn) MainActivity::class.java else LoginActivity::class.java
        startActivity(Intent(this, next).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
