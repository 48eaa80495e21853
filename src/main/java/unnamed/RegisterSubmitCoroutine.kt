/*
 * Submits the registration form: first, when needed, a one-time deferred-install check, then the
 * register call with the pending share id. On success it saves the user and restarts into
 * MainActivity as a fresh task; on failure it shows the error and leaves the form ready to submit
 * again.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.RegisterActivity
import kotlinx.coroutines.CoroutineScope

class RegisterSubmitCoroutine(
    internal val activity: RegisterActivity,
    internal val name: String,
    internal val email: String,
    internal val password: String,
    internal val phone: String,
    internal val otp: String,
    internal val channel: String,
    internal val telegramChatId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The deferred-install check runs only when it has not been done and no share id is
        // pending. The share id is read after this point, so the value sent reflects the check.
        if (!activity.prefs.hasCheckedDeferredInstall && activity.pendingShareId().isNullOrBlank()) {
            ShareLinkHelper.getInstance().checkDeferredInstall(activity, activity.apiClient, activity.prefs)
        }
        val shareId = activity.pendingShareId()
        // A blank referral code is sent as null; the form fields are sent as given.
        val result = activity.apiClient.register(
            name, email, password, phone, otp, channel, telegramChatId, shareId,
            referralCode = activity.currentReferralCode()?.takeIf { it.isNotBlank() },
            deviceId = ApiClient.getDeviceId(activity),
        )

        // The progress bar and button are reset before branching, so both outcomes leave the form
        // usable.
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.registerButton.isEnabled = true

        result
            .onSuccess { user ->
                activity.prefs.saveUser(user)
                // The pending referral code is cleared only when no share id is still pending.
                if (activity.prefs.pendingShareId.isNullOrBlank()) {
                    activity.prefs.pendingReferralCode = null
                }
                Toast.makeText(
                    activity,
                    "Pendaftaran Berhasil! Kuota 20 GB telah aktif untuk Anda.",
                    Toast.LENGTH_LONG,
                ).show()
                val intent = Intent(activity, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the task before MainActivity starts, so Back
                // does not return to registration. finish() also closes this activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
            .onFailure { error ->
                Toast.makeText(activity, "Gagal Daftar: ${error.message}", Toast.LENGTH_LONG).show()
            }
    }
}
