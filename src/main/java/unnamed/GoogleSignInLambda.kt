/*
 * Finishes a Google sign-in on the login screen (kind 0) or the register screen (any other kind)
 * by sending the token, email, name and photo URL, plus any referral code, to googleLogin. Both
 * flows follow the same order: an optional deferred-install check, the network call, a UI reset,
 * and then either saving the user and replacing the task with MainActivity or showing the error.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.RegisterActivity

class GoogleSignInLambda(private val kind: Byte, private val activity: AppCompatActivity, private val idToken: String?, private val email: String, private val name: String, private val photoUrl: String?) {
      suspend operator fun invoke() {
        // When kind is 0 the activity must be a LoginActivity, and otherwise a RegisterActivity,
        // or the cast throws.
        if (kind == (0).toByte()) loginFlow(activity as LoginActivity) else registerFlow(activity as RegisterActivity)
    }

    private suspend fun loginFlow(activity: LoginActivity) {
        val prefs = activity.prefs
        // The deferred-install check runs only when it has not been done and no referral code is
        // pending. The code is read only after the check, so any value the check stores is sent.
        if (!prefs.hasCheckedDeferredInstall && prefs.pendingReferralCode.isNullOrBlank()) {
            ShareLinkHelper.variantD.checkDeferredInstall(activity, activity.apiClient, prefs)
        }
        val usedCode = activity.prefs.pendingReferralCode
        val result = activity.apiClient.googleLogin(idToken, email, name, usedCode, photoUrl)
        // The progress bar is hidden and the buttons are re-enabled before the result is examined,
        // so both success and failure leave the screen usable.
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.loginButton.isEnabled = true
        activity.binding.googleButton.isEnabled = true
        result.onSuccess { user ->
            activity.prefs.saveUser(user)
            // The referral code is kept while a share id is still pending, and is cleared once it
            // has been used.
            if (activity.prefs.pendingShareId.isNullOrBlank()) activity.prefs.pendingReferralCode = null
            Toast.makeText(activity, "Login Google Berhasil! Halo, ${user.name}", Toast.LENGTH_SHORT).show()
            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return
                // to the sign-in screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            activity.finish()
        }.onFailure { e ->
            Toast.makeText(activity, "Gagal masuk Google: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    private suspend fun registerFlow(activity: RegisterActivity) {
        val prefs = activity.prefs
        // Here the referral code comes from currentReferralCode() rather than from the stored
        // pending value.
        if (!prefs.hasCheckedDeferredInstall && activity.currentReferralCode().isNullOrBlank()) {
            ShareLinkHelper.variantD.checkDeferredInstall(activity, activity.apiClient, prefs)
        }
        val usedCode = activity.currentReferralCode()
        val result = activity.apiClient.googleLogin(idToken, email, name, usedCode, photoUrl)
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.registerButton.isEnabled = true
        activity.binding.googleButton.isEnabled = true
        result.onSuccess { user ->
            activity.prefs.saveUser(user)
            if (activity.prefs.pendingShareId.isNullOrBlank()) activity.prefs.pendingReferralCode = null
            Toast.makeText(activity, "Daftar Google Berhasil! Selamat datang, ${user.name}", Toast.LENGTH_SHORT).show()
            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            activity.finish()
        }.onFailure { e ->
            Toast.makeText(activity, "Gagal daftar Google: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
