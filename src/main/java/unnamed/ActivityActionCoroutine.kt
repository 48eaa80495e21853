/*
 * Suspend extensions on several activities make one apiClient call each and then update that
 * screen from the returned Result. They handle a password reset on the login screen, a content
 * report from four screens, and loading comments in the video player. Success and failure are
 * split with Result.onSuccess and onFailure, so a failed request arrives as a failure value rather
 * than a thrown exception. Every function touches views after the suspend call returns, so it must
 * run in a coroutine that resumes on the main thread.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity

// Sets the new password with the OTP; on success the login form keeps the email and the dialog closes.
suspend fun LoginActivity.resetPassword(
    email: String,
    channel: String,
    otp: String,
    newPassword: String,
    submitButton: MaterialButton,
    dialog: AlertDialog,
    errorView: TextView,
) {
    // The submit button is re-enabled only after the suspend call returns, so it stays disabled
    // for the whole request and comes back on both outcomes.
    val result = apiClient.resetPasswordWithOtp(email, channel, otp, newPassword)
    submitButton.isEnabled = true
    result.onSuccess { message ->
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        binding.emailInput.setText(email)
        // The password field is cleared so only the email is carried into the login form.
        binding.passwordInput.setText("")
        dialog.dismiss()
    }.onFailure { error ->
        errorView.text = error.message ?: "Gagal mereset kata sandi"
        errorView.setTextColor(getColor(R.color.accent_rose))
    }
}

/**
 * The kind sent is "short" when post.isShort is true and "post" otherwise, and post.id names the
 * item. On failure the report dialog stays open and only a toast appears.
 */
suspend fun MainActivity.submitReport(
    username: String,
    targetUsername: String,
    post: Post,
    reason: String,
    details: String,
    submitButton: View,
    dialog: AlertDialog,
) {
    val result = apiClient.reportContent(
        username,
        targetUsername,
        if (post.isShort) "short" else "post",
        post.id,
        reason,
        details,
    )
    submitButton.isEnabled = true
    result.onSuccess {
        // The report dialog is dismissed before the confirmation is built, so only the
        // confirmation remains, and its positive button calls openSupportChat.
        dialog.dismiss()
        AlertDialog.Builder(this)
            .setTitle("Laporan Terkirim ke CS \ud83d\udea8")
            .setMessage("Laporan Anda berhasil dikirim ke Customer Service Raven Link dan sedang ditinjau. Obrolan pengaduan resmi telah dibuat di Chat CS.")
            .setPositiveButton("Buka Chat CS") { _, _ -> openSupportChat() }
            .setNegativeButton("Tutup", null)
            .show()
    }.onFailure { error ->
        Toast.makeText(this, "Gagal mengirim laporan: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}

// Shows the empty-state text instead of the list when there are no comments or loading failed.
suspend fun ProfileVideoPlayerActivity.loadComments(
    post: Post,
    username: String,
    progressBar: ProgressBar?,
    emptyView: TextView,
    recyclerView: RecyclerView,
    inputContainer: View?,
    adapter: CommentFileAdapter,
) {
    // The progress bar is hidden on both outcomes. A null progressBar or inputContainer is skipped
    // by the safe calls.
    apiClient.getComments(post.id, username).onSuccess { comments ->
        progressBar?.visibility = View.GONE
        if (comments.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            // The input container is shown so the first comment can be posted.
            inputContainer?.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            inputContainer?.visibility = View.VISIBLE
            // The adapter receives the whole new list and notifyDataSetChanged redraws every row.
            // On an empty result or a failure the adapter is not touched and keeps its earlier
            // list behind the hidden RecyclerView.
            adapter.items = comments
            adapter.notifyDataSetChanged()
        }
    }.onFailure { error ->
        progressBar?.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.text = "Gagal memuat komentar: ${error.message}"
        recyclerView.visibility = View.GONE
        inputContainer?.visibility = View.GONE
    }
}

/**
 * This variant reads the details from the EditText itself and confirms success with a toast
 * instead of a second dialog.
 */
suspend fun ProfileVideoPlayerActivity.submitReport(
    username: String,
    targetUsername: String,
    post: Post,
    reason: String,
    detailsInput: EditText,
    submitButton: View,
    dialog: AlertDialog,
) {
    // The text is trimmed, and a null text gives an empty string. For example, "  spam  " is sent
    // as "spam".
    val details = detailsInput.text?.toString()?.trim() ?: ""
    apiClient.reportContent(
        username,
        targetUsername,
        if (post.isShort) "short" else "post",
        post.id,
        reason,
        details,
    ).onSuccess {
        // The button is re-enabled inside each branch here rather than before branching, with the
        // same result on both paths.
        submitButton.isEnabled = true
        dialog.dismiss()
        Toast.makeText(this, "Laporan terkirim ke CS Raven Link.", Toast.LENGTH_SHORT).show()
    }.onFailure { error ->
        submitButton.isEnabled = true
        Toast.makeText(this, "Gagal mengirim laporan: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}

/**
 * This follows the same flow as the MainActivity variant: it re-enables the button and then shows
 * either a confirmation dialog with a chat shortcut or an error toast.
 */
suspend fun SearchActivity.submitReport(
    username: String,
    targetUsername: String,
    post: Post,
    reason: String,
    details: String,
    submitButton: View,
    dialog: AlertDialog,
) {
    val result = apiClient.reportContent(
        username,
        targetUsername,
        if (post.isShort) "short" else "post",
        post.id,
        reason,
        details,
    )
    submitButton.isEnabled = true
    result.onSuccess {
        dialog.dismiss()
        AlertDialog.Builder(this)
            .setTitle("Laporan Terkirim ke CS \ud83d\udea8")
            .setMessage("Laporan Anda berhasil dikirim ke Customer Service Raven Link dan sedang ditinjau. Obrolan pengaduan resmi telah dibuat di Chat CS.")
            .setPositiveButton("Buka Chat CS") { _, _ -> openSupportChat() }
            .setNegativeButton("Tutup", null)
            .show()
    }.onFailure { error ->
        Toast.makeText(this, "Gagal mengirim laporan: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}

/**
 * This is the same flow again, and openSupportChat here resolves on UserProfileActivity.
 */
suspend fun UserProfileActivity.submitReport(
    username: String,
    targetUsername: String,
    post: Post,
    reason: String,
    details: String,
    submitButton: View,
    dialog: AlertDialog,
) {
    val result = apiClient.reportContent(
        username,
        targetUsername,
        if (post.isShort) "short" else "post",
        post.id,
        reason,
        details,
    )
    submitButton.isEnabled = true
    result.onSuccess {
        dialog.dismiss()
        AlertDialog.Builder(this)
            .setTitle("Laporan Terkirim ke CS \ud83d\udea8")
            .setMessage("Laporan Anda berhasil dikirim ke Customer Service Raven Link dan sedang ditinjau. Obrolan pengaduan resmi telah dibuat di Chat CS.")
            .setPositiveButton("Buka Chat CS") { _, _ -> openSupportChat() }
            .setNegativeButton("Tutup", null)
            .show()
    }.onFailure { error ->
        Toast.makeText(this, "Gagal mengirim laporan: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}
