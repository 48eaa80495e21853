/* The forgot-password save (FormClickListener mode 0) as a coroutine body: LoginActivity.resetPassword. */
package unnamed

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.ixtafen.ravenlink.ui.LoginActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the reset-password inputs so the launch site can pass them as one suspend lambda.
 */
class ResetPasswordCoroutine(
    private val activity: LoginActivity,
    private val contact: String,
    private val otp: String,
    private val newPassword: String,
    private val channel: ErrorHolder,
    private val submitButton: MaterialButton,
    private val dialog: AlertDialog,
    private val statusText: TextView,
) : suspend (CoroutineScope) -> Unit {
    /**
     * channel.value is read and cast to String only when the coroutine runs, so it takes the
     * latest value; a non-String value throws ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        activity.resetPassword(contact, channel.value as String, otp, newPassword, submitButton, dialog, statusText)
}
