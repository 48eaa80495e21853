/*
 * Suspend helpers that activities and the app run from coroutines to make network calls through
 * ApiClient and then update the screen. Chat sending and view tracking make one request and react
 * to its result. Notification polling loops until its coroutine is cancelled. Shorts URL refresh
 * asks the backend first and falls back to local extraction, with two private pickers choosing the
 * URL and headers. Two mutex wrappers run a block under a lock.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.RavenLinkApp
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.ChatMessage
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.ui.ChatDetailActivity
import com.ixtafen.ravenlink.ui.ImageViewerActivity
import com.ixtafen.ravenlink.ui.ShortsPlayerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Adds the message the server returns to the adapter list, notifies that one inserted position and
 * scrolls to it. In AI mode or for "usr-admin", it waits 700 ms and then refetches, so a reply
 * written after the send shows up. On failure it shows a toast with the exception message.
 */
internal suspend fun sendChatMessage(activity: ChatDetailActivity, text: String) {
    activity.apiClient.sendChatMessage(activity.currentUserId, activity.threadId, text, "text")
        .onSuccess { newMessage ->
            val messages = activity.messageAdapter.messages as ArrayList<ChatMessage>
            messages.add(newMessage)
            activity.messageAdapter.notifyItemInserted(messages.size - 1)
            activity.binding.rvChatMessages.smoothScrollToPosition(messages.size - 1)

            if (activity.isAiMode || activity.threadId == "usr-admin") {
                delay(700)
                activity.fetchMessages(false)
            }
        }.onFailure {
            Toast.makeText(activity, "Gagal mengirim pesan: ${it.message}", Toast.LENGTH_SHORT).show()
        }
}

internal suspend fun postViewOrFileView(activity: ImageViewerActivity, fileId: String?, postId: String?, userId: String) {
    // The post ID takes priority over the file ID, so at most one view is tracked, and none if
    // both are null or blank.
    if (!postId.isNullOrBlank()) {
        activity.apiClient.postPostView(postId, userId)
    } else if (!fileId.isNullOrBlank()) {
        activity.apiClient.postFileView(fileId, userId)
    }
}

internal suspend fun initNotificationPolling(app: RavenLinkApp) {
    val preferences = PreferencesManager(app.applicationContext)
    val apiClient = ApiClient(app.applicationContext)
    while (currentCoroutineContext().isActive) {
        // The user ID is read again on each pass, so a login or logout takes effect on the next
        // cycle.
        val userId = preferences.userId
        if (!userId.isNullOrBlank()) {
            apiClient.getUnreadNotificationSummary(10, userId).onSuccess { summary ->
                NotificationHelper.showNotifications(app.applicationContext, summary, preferences)
            }
        }

        // The stored interval is clamped to 10–300 s, so 5 becomes 10 and 600 becomes 300, giving
        // delays of 10 000 to 300 000 ms.
        val seconds = preferences.notificationPollIntervalSec.coerceIn(10, 300)
        delay(seconds * 1000L)
    }
}

internal suspend fun resolveShortsMediaUrl(activity: ShortsPlayerActivity, currentUrl: String) {
    try {
        var nextUrl = ""
        // Headers stay empty when the backend URL is used, because only local extraction supplies
        // them.
        var headers: kotlin.collections.Map<kotlin.String, kotlin.String> = emptyMap()

        val mediaId = activity.mediaId
        if (!mediaId.isNullOrBlank()) {
            val backendUrl = activity.apiClient.refreshPostOnServer(mediaId, currentUrl)
            if (backendUrl.isSuccess && !backendUrl.getOrNull().isNullOrBlank()) {
                nextUrl = backendUrl.getOrNull() ?: ""
            }
        }

        // Fall back to extracting the media locally when the backend gives no usable URL.
        if (nextUrl.isBlank()) {
            // Extraction runs on the IO dispatcher, off the main thread that updates the views
            // afterward.
            val resolved = withContext(Dispatchers.IO) {
                resolveShortsUrl(activity, currentUrl)
            }
            nextUrl = pickMediaUrl(resolved)
            headers = pickMediaHeaders(resolved)
        }

        if (nextUrl.isNotBlank()) {
            activity.currentStreamUrl = nextUrl
            activity.playMediaUrl(nextUrl, headers)
        } else {
            activity.binding.pbShorts.visibility = android.view.View.GONE
            Toast.makeText(activity, "Gagal memperbarui tautan video.", Toast.LENGTH_LONG).show()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        activity.binding.pbShorts.visibility = android.view.View.GONE
        Toast.makeText(activity, "Tautan video sumber sudah kedaluwarsa.", Toast.LENGTH_LONG).show()
    }
}

internal suspend fun postShortsViewOrFileView(activity: ShortsPlayerActivity, fileId: String?, postId: String?, userId: String) {
    // This is the reverse of postViewOrFileView: here the file ID wins over the post ID.
    if (!fileId.isNullOrBlank()) {
        activity.apiClient.postFileView(fileId, userId)
    } else if (!postId.isNullOrBlank()) {
        activity.apiClient.postPostView(postId, userId)
    }
}

// Prefers the first child's download URL, then its stream URL, then the resolved URL.
private fun pickMediaUrl(resolved: ExtractedMedia): String {
    return when {
        resolved.children.isNotEmpty() && resolved.children[0].downloadUrl.isNotBlank() -> resolved.children[0].downloadUrl
        resolved.children.isNotEmpty() && resolved.children[0].streamUrl.isNotBlank() -> resolved.children[0].streamUrl
        else -> resolved.resolvedUrl
    }
}

private fun pickMediaHeaders(resolved: ExtractedMedia): kotlin.collections.Map<kotlin.String, kotlin.String> {
    // The first child's headers are used when it has any; otherwise the top-level headers are
    // used.
    val childHeaders = resolved.children.firstOrNull()
    return if (childHeaders != null && childHeaders.headers.isNotEmpty()) {
        childHeaders.headers
    } else {
        resolved.headers
    }
}

internal suspend fun <T> runWithMutexLock(lock: Mutex, block: suspend CoroutineScope.() -> T): T {
    // Fails fast if the coroutine is already cancelled, before waiting on the lock. coroutineScope
    // then keeps the lock held until every child the block launches has finished.
    currentCoroutineContext().ensureActive()
    return lock.withLock { coroutineScope(block) }
}

internal suspend fun saveWithMutex(
    mutex: Mutex,
    block: suspend () -> Unit
) {
    // The lock is taken outside the try, so unlock runs only after the lock has been acquired. The
    // finally block releases it even on an exception or cancellation.
    mutex.lock()
    try {
        coroutineScope { block() }
    } finally {
        mutex.unlock()
    }
}
