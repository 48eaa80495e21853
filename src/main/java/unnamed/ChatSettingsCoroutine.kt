/*
 * Two suspending helpers call the API and apply its Result to an activity's UI. loadChatMessages
 * replaces the message adapter's contents and scrolls to the newest message. updateChatSetting
 * re-enables the chat switch, then saves the returned user and applies its chat flag, or on
 * failure restores the saved flag. Each reads success through getOrNull and failure through
 * exceptionOrNull, so only one branch acts.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.ixtafen.ravenlink.data.ChatMessage
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.ui.ChatDetailActivity
import com.ixtafen.ravenlink.ui.ChatInboxActivity

suspend fun loadChatMessages(
    activity: ChatDetailActivity,
    showError: Boolean
) {
    val result = activity.apiClient.getChatMessages(activity.chatUserId, activity.chatPeerId)
    // The spinner is hidden whether the request succeeded or failed.
    activity.binding.progressBar.visibility = View.GONE
    val successMessages = result.getOrNull()
    if (successMessages != null) {
        val adapter = activity.messageAdapter
        val messages = adapter.messages as ArrayList<ChatMessage>
        messages.clear()
        messages.addAll(successMessages)
        adapter.notifyDataSetChanged()
        // The scroll is skipped for an empty list, where size - 1 would be -1.
        if (successMessages.isNotEmpty()) {
            activity.binding.messagesList.scrollToPosition(successMessages.size - 1)
        }
    }
    
    val err = result.exceptionOrNull()
    // With showError false, a failed load leaves the current messages as they are and shows
    // nothing.
    if (err != null && showError) {
        Toast.makeText(activity, "Gagal memuat percakapan: ${err.message}", Toast.LENGTH_SHORT).show()
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun updateChatSetting(
    activity: ChatInboxActivity,
    newValue: Boolean
) {
    val result = activity.apiClient.updateUserChatSetting(activity.chatUserId, newValue)
    // The switch is re-enabled on both outcomes.
    activity.binding.chatSwitch.isEnabled = true
    val successUser = result.getOrNull() as? User
    if (successUser != null) {
        activity.prefs.saveUser(successUser)
        activity.applyAllowUserChat(successUser.allowUserChat)
        val msg = if (successUser.allowUserChat) "Chat antar pengguna diaktifkan" else "Chat antar pengguna dinonaktifkan (Chat CS tetap aktif)"
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
    
    val err = result.exceptionOrNull()
    if (err != null) {
        // The UI goes back to the last saved setting, so the switch does not keep a value the
        // server did not store.
        activity.applyAllowUserChat(activity.prefs.allowUserChat)
        Toast.makeText(activity, "Gagal menyimpan pengaturan: ${err.message}", Toast.LENGTH_SHORT).show()
    }
}
