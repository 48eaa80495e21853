/*
 * Suspending helpers that each run one network or storage step and then update an Android
 * component: a notification poll that always ends its job, OTP senders for the login and
 * registration screens, a comment loader for search results, a media download, and a wait on the
 * lifecycle. Network results come back as Kotlin Result values, so success text and colour are
 * applied in one branch and the exception message in the other, and never both. The helpers that
 * write to views do so after suspending, so they must resume on the main thread.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.UnreadNotificationSummary
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.RegisterActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.UploadActivity
import com.ixtafen.ravenlink.util.NotificationPollJobService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Callers' coroutine form: (activity, four values, continuation, kind); kind 0 sends the login OTP, kind 2 the register OTP. */
class ActivityCoroutine2(private vararg val a: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (a[6] == 0.toByte()) sendLoginOtp(a[0] as LoginActivity, a[1] as String, a[2] as ErrorHolder, a[3] as MaterialButton, a[4] as TextView)
        else sendRegisterOtp(a[0] as RegisterActivity, a[1] as String, a[2] as String, a[3] as String, a[4] as String)

    suspend fun pollNotifications(
        apiClient: ApiClient,
        sessionToken: String,
        service: NotificationPollJobService,
        params: JobParameters,
        prefsManager: PreferencesManager,
    ) {
        try {
            // Only the ten most recent unread items are summarised. A failed result is dropped
            // without notice and nothing is shown.
            val summaryResult = apiClient.getUnreadNotificationSummary(limit = 10, sessionToken = sessionToken)
            if (summaryResult.isSuccess) {
                val summary = summaryResult.getOrNull() as UnreadNotificationSummary
                val context: Context = service.applicationContext
                NotificationHelper.showNotifications(context, summary, prefsManager)
            }
        } finally {
            // This runs in finally, so the job is reported finished even when the request throws
            // or the coroutine is cancelled. Passing false asks the scheduler not to reschedule
            // the job as a retry.
            service.jobFinished(params, false)
        }
    }

    suspend fun sendLoginOtp(
        activity: LoginActivity,
        identifier: String,
        channel: ErrorHolder,
        btnSendOtp: MaterialButton,
        txtOtpStatus: TextView,
    ) {
        // The channel holder's value is cast to String, so it must hold a non-null String before
        // this call or the cast throws.
        val res = activity.apiClient.requestPasswordResetOtp(identifier, (channel.`value` as String))
        // The button is re-enabled on both outcomes, before either status branch runs.
        btnSendOtp.setEnabled(true)
        if (res.isSuccess) {
            txtOtpStatus.setText(res.getOrNull() as String)
            txtOtpStatus.setTextColor(activity.getColor(R.color.accent_emerald))
        }
        val exception = res.exceptionOrNull()
        if (exception != null) {
            val textView = txtOtpStatus
            val message = exception.message
            // A fixed fallback message is used when the exception carries none.
            textView.setText(if (message == null) "Gagal mengirim OTP" else message)
            txtOtpStatus.setTextColor(activity.getColor(R.color.accent_rose))
        }
    }

    suspend fun sendRegisterOtp(
        activity: RegisterActivity,
        email: String,
        phoneNumber: String,
        formattedPhone: String,
        username: String,
    ) {
        // Each channel field is filled only when it matches the chosen channel. For example,
        // channel "sms" sends phoneNumber and leaves email and telegram null. The whatsapp field
        // is sent whenever formattedPhone is non-empty, whatever the channel is.
        val resOtp = activity.apiClient.sendRegisterOtp(channel = activity.channel, email = if (activity.channel == "email") email else null, phone = if (activity.channel == "sms") phoneNumber else null, whatsapp = if (formattedPhone.length > 0) formattedPhone else null, telegram = if (activity.channel == "telegram") username else null)
        activity.binding.btnSendOtp.setEnabled(true)
        if (resOtp.isSuccess) {
            activity.binding.tvOtpStatus.setText(resOtp.getOrNull() as String)
            activity.binding.tvOtpStatus.setTextColor(activity.getColor(R.color.accent_emerald))
        }
        val exception = resOtp.exceptionOrNull()
        if (exception != null) {
            val textView = activity.binding.tvOtpStatus
            val message = exception.message
            textView.setText(if (message == null) "Gagal mengirim kode OTP" else message)
            activity.binding.tvOtpStatus.setTextColor(activity.getColor(R.color.accent_rose))
        }
    }

    // Runs block each time the lifecycle reaches STARTED, cancels it below STARTED, and returns
    // when the lifecycle is destroyed.
    suspend fun observeLifecycle(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope,
        block: suspend (CoroutineScope) -> Unit,
    ) {
        // repeatOnLifecycle returns at once on a destroyed lifecycle and cancels the block below STARTED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { block(coroutineScope) }
    }

    suspend fun getComments(
        activity: SearchActivity,
        post: Post,
        scrollTxt: TextView,
        scrollRv: RecyclerView,
        commentAdapter: CommentFileAdapter,
    ) {
        val commentsRes = activity.apiClient.getComments(post.id, null)
        if (commentsRes.isSuccess) {
            // An empty list shows the text view and hides the list. Otherwise the adapter receives
            // the whole list and is fully redrawn. A failed request leaves both views unchanged.
            val comments = commentsRes.getOrNull() as List<Any>
            if (comments.isEmpty()) {
                scrollTxt.setVisibility(View.VISIBLE)
                scrollRv.setVisibility(View.GONE)
            } else {
                scrollTxt.setVisibility(View.GONE)
                scrollRv.setVisibility(View.VISIBLE)
                commentAdapter.items = comments
                commentAdapter.notifyDataSetChanged()
            }
        }
    }

    suspend fun downloadFile(
        fileUrl: String,
        activity: UploadActivity,
        mediaId: String,
        extension: String?,
        mediaObj: Map<String, String>,
    ) {
        // A blank URL is replaced with "Media" before the name is guessed. A guessed name such as
        // "clip" then becomes "clip.mp4", while "photo.jpg" is kept as is.
        val guessed = ContentDispositionParser.guessFileName(if (fileUrl.isBlank()) "Media" else fileUrl, null)
        // Names without any dot get the ".mp4" suffix
        val saveAsName = if (!guessed.contains(".", false)) guessed + ".mp4" else guessed
        // The copy runs on the IO dispatcher, and only its Boolean outcome returns to the caller's
        // context for the view updates below.
        val success = withContext(Dispatchers.IO) { ProfileCoroutine().downloadToPublicStorage(activity, mediaId, saveAsName, mediaObj, ProgressCallback(activity), extension) }
        if (success) {
            activity.binding.downloadProgress.setVisibility(View.GONE)
            activity.binding.downloadStatus.setVisibility(View.GONE)
            activity.binding.btnDownload.setEnabled(true)
            // Both branches reset the same progress, status and button views. Only the toast
            // differs: long on success and short on failure.
            Toast.makeText(activity, "Berhasil diunduh ke Galeri / Unduhan HP!", Toast.LENGTH_LONG).show()
        } else {
            activity.binding.downloadProgress.setVisibility(View.GONE)
            activity.binding.downloadStatus.setVisibility(View.GONE)
            activity.binding.btnDownload.setEnabled(true)
            Toast.makeText(activity, "Gagal mengunduh berkas ke penyimpanan HP", Toast.LENGTH_SHORT).show()
        }
    }
}
