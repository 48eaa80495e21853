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
import androidx.lifecycle.LifecycleObserver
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
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ActivityCoroutine2 {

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

    // Registers an observer tied to the STARTED state and suspends until the observer resumes it;
    // the launched job is cancelled and the observer removed afterwards.
    suspend fun observeLifecycle(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope,
        block: UploadCoroutine,
    ) {
        // A destroyed lifecycle can never reach STARTED again, so returning here avoids suspending
        // forever.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // Both holders start empty and are filled from inside the suspension. This lets the
        // finally block clean up only what was actually created, even if cancellation arrives
        // before the observer is registered.
        val job = ErrorHolder()
        val observer = ErrorHolder()
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val observer2 = StartedStateObserver(Lifecycle.Event.ON_START, job, coroutineScope, Lifecycle.Event.downFrom(Lifecycle.State.STARTED), cont, CoroutineMutexHolder(), block)
                // The observer is stored before addObserver, so the finally block can still remove
                // it if registration resumes or cancels the continuation at once.
                observer.`value` = observer2
                lifecycle.addObserver(observer2)
            }
        } finally {
            (job.`value` as CoroutineJob2?)?.cancel(null)
            (observer.`value` as LifecycleObserver?)?.let { lifecycle.removeObserver(it) }
        }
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
        extension: String,
        mediaObj: Map<String, String>,
    ) {
        // A blank URL is replaced with "Media" before the name is guessed. A guessed name such as
        // "clip" then becomes "clip.mp4", while "photo.jpg" is kept as is.
        val guessed = ContentDispositionParser.guessFileName(if (fileUrl.isBlank()) "Media" else fileUrl, null)
        // Names without any dot get the ".mp4" suffix
        val saveAsName = if (!guessed.contains(".", false)) guessed + ".mp4" else guessed
        // The copy runs on the IO dispatcher, and only its Boolean outcome returns to the caller's
        // context for the view updates below.
        val success = withContext(Dispatchers.IO, ProfileCoroutine(activity, mediaId, saveAsName, mediaObj, ProgressCallback(activity), extension, null))
        if (success) {
            activity.binding.downloadProgress.setVisibility(View.GONE)
            activity.binding.downloadStatus.setVisibility(View.GONE)
            activity.binding.btnDownload.setEnabled(true)
            // Both branches reset the same progress, status and button views. Only the toast
            // differs: long (1) on success and short (0) on failure.
            Toast.makeText(activity, "Berhasil diunduh ke Galeri / Unduhan HP!", 1).show()
        } else {
            activity.binding.downloadProgress.setVisibility(View.GONE)
            activity.binding.downloadStatus.setVisibility(View.GONE)
            activity.binding.btnDownload.setEnabled(true)
            Toast.makeText(activity, "Gagal mengunduh berkas ke penyimpanan HP", 0).show()
        }
    }
}
