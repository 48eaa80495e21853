/*
 * Loads the chat inbox: variant 0 fetches conversations into the list adapter and switches between
 * the list and the empty state, and any other variant fetches the user profile, stores it and
 * applies its chat permission.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtafen.ravenlink.ui.ChatInboxActivity

suspend fun loadConversationsCoroutine(activity: ChatInboxActivity, variant: Byte) {
    if (variant == 0.toByte()) {
        loadConversations(activity)
    } else {
        loadUserProfile(activity)
    }
}

private suspend fun loadConversations(activity: ChatInboxActivity) {
    val userId = activity.chatUserId
    val result = activity.apiClient.getChatConversations(userId)

    (activity.binding.progressBar as ProgressBar).visibility = View.GONE
    (activity.binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false

    // The progress bar and pull-to-refresh are both cleared before this, whatever the result.
    result.onSuccess { convIds ->
        if (convIds.isEmpty()) {
            (activity.binding.messagesList as RecyclerView).visibility = View.GONE
            (activity.binding.emptyState as LinearLayout).visibility = View.VISIBLE
        } else {
            (activity.binding.messagesList as RecyclerView).visibility = View.VISIBLE
            (activity.binding.emptyState as LinearLayout).visibility = View.GONE
            val items = activity.convAdapter.items as ArrayList<Any?>
            // The adapter's backing list is refilled in place and then fully redrawn; an empty
            // result leaves the old items in it, only hidden.
            items.clear()
            items.addAll(convIds)
            activity.convAdapter.notifyDataSetChanged()
        }
    }.onFailure {
        Toast.makeText(activity, "Gagal memuat pesan: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}

private suspend fun loadUserProfile(activity: ChatInboxActivity) {
    val userId = activity.chatUserId
    val result = activity.apiClient.getUserProfile(userId, userId)
    // A failure here is silent; only success updates the stored user and the permission.
    result.onSuccess { user ->
        activity.prefs.saveUser(user)
        activity.applyChatPermission(user.allowUserChat)
    }
}
