/*
 * Submits a withdraw request through activity.apiClient, then re-enables the dialog's submit
 * button and reports the outcome. On success the dialog closes, the server message is shown and
 * the activity reloads its data. On failure the dialog stays open, so the entered values remain
 * available.
 */
package unnamed

import android.app.AlertDialog
import android.widget.Toast
import com.ixtafen.ravenlink.ui.MonetizationActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a creator withdraw request for [activity] and reports the outcome.
 *
 * @param activity MonetizationActivity
 * @param userId String id used for the withdraw request
 * @param input Double amount entered by the user
 * @param bankName String bank name entered by the user
 * @param accountHolder String account holder entered by the user
 * @param report String note entered by the user
 * @param binding the dialog binding holding the submit button
 * @param dialog the withdraw dialog, dismissed on success
 */
class WithdrawCoroutine(
    private val activity: MonetizationActivity,
    private val userId: String,
    private val input: Double,
    private val bankName: String,
    private val accountHolder: String,
    private val report: String,
    private val binding: DialogWithdrawMonetizationBinding,
    private val dialog: AlertDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = activity.apiClient
        val res = api.requestCreatorWithdraw(userId, input, bankName, accountHolder, report)

        // The button is re-enabled before the result is examined, so the user can resubmit after a
        // failure.
        val dialogBtn = binding.btnSubmitWithdraw
        dialogBtn.setEnabled(true)

        // The success value is the text shown to the user, and the dialog is dismissed before
        // loadData refreshes the activity.
        res.onSuccess { msg ->
            dialog.dismiss()
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            activity.loadData()
        }

        val err = res.exceptionOrNull()
        if (err != null) {
            // A null exception message falls back to fixed text.
            Toast.makeText(activity, err.message ?: "Gagal menarik saldo", Toast.LENGTH_LONG).show()
        }
    }
}
