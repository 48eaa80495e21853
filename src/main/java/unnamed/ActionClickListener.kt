/*
 * Routes every click handled by one shared View.OnClickListener to one of twelve actions, chosen
 * by the action byte given at construction. The three untyped slots hold whatever that action
 * needs, such as views, an activity, a dialog, a post or an adapter, and are cast only when the
 * click arrives. Several actions share a flow: validate trimmed input, save it to the activity's
 * prefs, then update status text or run a network call on Dispatchers.IO inside the activity's
 * lifecycleScope. The network result is then folded back on the main thread into UI changes.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.data.Comment
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PostReactionUser
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.NotificationsActivity
import com.ixtafen.ravenlink.ui.ProfileActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One class serves many screens, so the meaning of each slot depends entirely on the action value
 * passed with it.
 */
class ActionClickListener : View.OnClickListener {

    /**
     * The slot types must match the action: a mismatch, such as a TextView where an EditText is
     * expected, throws ClassCastException only when the view is clicked, not at construction.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val action: Byte

    constructor(holder: Any?, viewModel: Any?, navigator: Any?, action: Byte) {
        this.primary = holder
        this.secondary = viewModel
        this.tertiary = navigator
        this.action = action
    }

    override fun onClick(view: android.view.View) {
        // Values 0 to 11 select explicit branches; any other byte falls into the final branch,
        // which edits the profile in UserProfileActivity.
        when (action.toInt()) {
            // If onReplyClick is null the safe call skips it, so the click does nothing; otherwise
            // it gets the comment from secondary and the user name from tertiary.
            0 -> (primary as CommentFileAdapter).onReplyClick?.invoke(secondary as Comment, (tertiary as Comment).userName)
            1 -> {
                val post = primary as Post; val clickContext = secondary as PostClickContext; val adapter = tertiary as PostFeedAdapter
                // A locked post goes to the click context instead of the caption styler, so locked
                // content never reaches captionStyler from here.
                if (post.isLocked) clickContext.invoke() else adapter.captionStyler.invoke(post)
            }
            2 -> {
                val urlInput = primary as EditText; val statusText = secondary as TextView; val activity = tertiary as LoginActivity
                val url = urlInput.text.toString().trim()
                // An input of only spaces trims to empty, shows the error in the rose color and
                // returns before prefs or the network are touched.
                if (url.isEmpty()) { statusText.text = "URL tidak boleh kosong"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_rose)); return }
                // The URL is stored before the health check runs, so it stays saved even when the
                // check fails.
                activity.prefs.serverUrl = url; statusText.text = "Menghubungi server..."; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_cyan))
                // checkHealth runs on IO and its Result is folded back in lifecycleScope. On
                // success, a second coroutine waits 1200 ms so the connected status stays visible
                // before proceedAfterConnect; on failure the exception message is shown in amber.
                // Both coroutines stop if the activity's lifecycle ends.
                activity.lifecycleScope.launch { withContext(Dispatchers.IO) { activity.apiClient.testConnection() }.fold(onSuccess = { statusText.text = "✅ Terhubung!"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_green)); activity.lifecycleScope.launch { kotlinx.coroutines.delay(1200); activity.proceedAfterConnect() } }, onFailure = { e -> statusText.text = "⚠️ ${e.message}"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_amber)) }) }
            }
            3 -> {
                val urlInput = primary as EditText; val activity = secondary as LoginActivity; val dialog = tertiary as Dialog
                val url = urlInput.text.toString().trim()
                // Empty input leaves the stored URL untouched, but the dialog is dismissed either
                // way.
                if (url.isNotEmpty()) { activity.prefs.serverUrl = url; activity.updateServerInfo(); Toast.makeText(activity, "URL Server disimpan: $url", Toast.LENGTH_SHORT).show() }
                dialog.dismiss()
            }
            4 -> {
                val urlInput = primary as EditText; val statusText = secondary as TextView; val activity = tertiary as MainActivity
                val url = urlInput.text.toString().trim()
                if (url.isEmpty()) { statusText.text = "URL tidak boleh kosong"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_rose)); return }
                activity.prefs.serverUrl = url; statusText.text = "Menghubungi server..."; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_cyan))
                // Same flow as action 2, except that after 1000 ms it dismisses and clears
                // currentConnectDialog instead of moving on to another screen.
                activity.lifecycleScope.launch { withContext(Dispatchers.IO) { activity.apiClient.testConnection() }.fold(onSuccess = { statusText.text = "✅ Terhubung!"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_green)); activity.lifecycleScope.launch { kotlinx.coroutines.delay(1000); activity.currentConnectDialog?.dismiss(); activity.currentConnectDialog = null } }, onFailure = { e -> statusText.text = "⚠️ ${e.message}"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_amber)) }) }
            }
            5 -> {
                val urlInput = primary as EditText; val activity = secondary as MainActivity; val dialog = tertiary as Dialog
                val url = urlInput.text.toString().trim()
                // The current tab is refreshed only when a non-empty URL was saved.
                if (url.isNotEmpty()) { activity.prefs.serverUrl = url; Toast.makeText(activity, "URL Server diperbarui", Toast.LENGTH_SHORT).show(); activity.refreshCurrentTab() }
                dialog.dismiss()
            }
            6 -> {
                val binding = primary as DialogProfileBinding; val activity = secondary as MainActivity; val dialog = tertiary as androidx.appcompat.app.AlertDialog
                val newDisplayName = binding.nameInput.text?.toString()?.trim() ?: ""
                // Trimming happens before a single leading "@" is removed: " @bob " becomes "bob",
                // while "@@bob" becomes "@bob".
                val newUsername = binding.usernameInput.text?.toString()?.trim()?.removePrefix("@") ?: ""
                val newBio = binding.bioInput.text?.toString()?.trim() ?: ""
                if (newDisplayName.isEmpty()) { binding.nameInput.error = "Nama tampilan tidak boleh kosong"; return }
                // An empty username is accepted and keeps the current one on success; one or two
                // characters, such as "ab", are rejected.
                if (newUsername.isNotEmpty() && newUsername.length < 3) { binding.usernameInput.error = "Username minimal 3 karakter"; return }
                // The disabled button blocks a second submit while the request is pending; every
                // failure path enables it again.
                binding.btnSave.isEnabled = false; binding.btnSave.text = "Menyimpan..."
                // The request runs only when a userId is stored. A non-null result updates
                // currentUser locally from the typed values (an empty username keeps
                // cur.username), rebinds the user info and dismisses the dialog after 800 ms; a
                // null result or a failure restores the button and shows a toast.
                activity.prefs.userId?.let { uid -> activity.lifecycleScope.launch { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { activity.apiClient.updateProfile(uid, newUsername, newDisplayName, newBio) }.fold(onSuccess = { u -> if (u != null) { activity.currentUser?.let { cur -> activity.currentUser = cur.copy(name = newDisplayName, username = newUsername.ifEmpty { cur.username }, bio = newBio) }; activity.refreshProfileHeader(); binding.btnSave.text = "✅ Tersimpan!"; binding.btnSave.setBackgroundColor(activity.getColor(com.ixtafen.ravenlink.R.color.gradient_end)); activity.lifecycleScope.launch { kotlinx.coroutines.delay(800); dialog.dismiss() } } else { binding.btnSave.isEnabled = true; binding.btnSave.text = "Simpan"; Toast.makeText(activity, "Gagal update profil", Toast.LENGTH_SHORT).show() } }, onFailure = { e -> binding.btnSave.isEnabled = true; binding.btnSave.text = "Simpan"; Toast.makeText(activity, "Gagal update: ${e.message}", Toast.LENGTH_SHORT).show() }) } }
            }
            7 -> {
                val activity = primary as NotificationsActivity; val type = secondary as String; val filterViews = tertiary as List<*>
                // Tapping the filter that is already active does nothing; otherwise the chips are
                // restyled before the list reloads with refresh = false.
                if (activity.currentFilter != type) { activity.currentFilter = type; com.ixtafen.ravenlink.ui.NotificationsActivity.updateFilterChips(filterViews, activity); activity.loadNotifications(refresh = false) }
            }
            8 -> {
                val urlInput = primary as EditText; val statusText = secondary as TextView; val activity = tertiary as ProfileActivity
                val url = urlInput.text.toString().trim()
                if (url.isEmpty()) { statusText.text = "URL tidak boleh kosong"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_rose)); return }
                activity.prefs.serverUrl = url; statusText.text = "Menghubungi server..."; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_cyan))
                // Same connect flow as action 4, applied to ProfileActivity's own
                // currentConnectDialog.
                activity.lifecycleScope.launch { withContext(Dispatchers.IO) { activity.apiClient.testConnection() }.fold(onSuccess = { statusText.text = "✅ Terhubung!"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_green)); activity.lifecycleScope.launch { kotlinx.coroutines.delay(1000); activity.currentConnectDialog?.dismiss(); activity.currentConnectDialog = null } }, onFailure = { e -> statusText.text = "⚠️ ${e.message}"; statusText.setTextColor(activity.getColor(com.ixtafen.ravenlink.R.color.accent_amber)) }) }
            }
            9 -> {
                val urlInput = primary as EditText; val activity = secondary as ProfileActivity; val dialog = tertiary as Dialog
                val url = urlInput.text.toString().trim()
                // The label shows the value read back from prefs, not the raw input.
                if (url.isNotEmpty()) { activity.prefs.serverUrl = url; activity.binding.tvServerUrl.text = activity.prefs.serverUrl; Toast.makeText(activity, "URL Server diperbarui", Toast.LENGTH_SHORT).show() }
                dialog.dismiss()
            }
            10 -> {
                val dialog = primary as com.google.android.material.bottomsheet.BottomSheetDialog; val activity = secondary as ProfileVideoPlayerActivity; val post = tertiary as Post
                // The dialog closes first, so it is gone even when the URL check below fails.
                dialog.dismiss()
                val rawUrl = activity.apiClient.toAbsoluteUrl(post.mediaUrl)
                if (rawUrl.isNullOrEmpty()) { Toast.makeText(activity, "URL media tidak valid", Toast.LENGTH_SHORT).show(); return }
                // Characters other than letters, digits, whitespace, ".", "_" and "-" are removed
                // before trimming and truncating to 30 characters: "My clip! #1" becomes "My clip
                // 1".
                val sanitizedTitle = post.content.replace(Regex("[^a-zA-Z0-9\\s._-]"), "").trim().take(30)
                val finalTitle = if (sanitizedTitle.isBlank()) "Video" else sanitizedTitle
                // A blank title becomes "Video.mp4"; a title such as "a.MP4" already ends with the
                // extension in any case and is kept as it is.
                val filename = if (finalTitle.endsWith(".mp4", ignoreCase = true)) finalTitle else "$finalTitle.mp4"
                // Adding the URL's hashCode to contentId separates equal file names from different
                // sources; the download starts only from onRewardEarned.
                MultiNetworkAdManager.requestRewardedUnlock(activity = activity, targetUserId = "download_${filename}_${rawUrl.hashCode()}", targetGalleryId = "Unduh Video", targetUsername = filename, placement = "download", targetGalleryUserId = post.userId, onUnlocked = { activity.startPremiumDownload(rawUrl, filename) })
            }
            11 -> {
                val adapter = primary as ReactionsAdapter; val user = secondary as PostReactionUser; val state = tertiary as ReactionState
                // The state update runs only as the callback passed to onFollowClick, after that
                // call decides to invoke it.
                adapter.onFollowClick(user) { state.update(user) }
            }
            else -> {
                // Mirrors action 6, but on success currentUser is replaced by the user object
                // returned from the server instead of a local copy.
                val binding = primary as DialogProfileBinding; val activity = secondary as UserProfileActivity; val dialog = tertiary as androidx.appcompat.app.AlertDialog
                val newDisplayName = binding.nameInput.text?.toString()?.trim() ?: ""
                val newUsername = binding.usernameInput.text?.toString()?.trim()?.removePrefix("@") ?: ""
                val newBio = binding.bioInput.text?.toString()?.trim() ?: ""
                if (newDisplayName.isEmpty()) { binding.nameInput.error = "Nama tampilan tidak boleh kosong"; return }
                if (newUsername.isNotEmpty() && newUsername.length < 3) { binding.usernameInput.error = "Username minimal 3 karakter"; return }
                binding.btnSave.isEnabled = false; binding.btnSave.text = "Menyimpan..."
                activity.prefs.userId?.let { uid -> activity.lifecycleScope.launch { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { activity.apiClient.updateProfile(uid, newUsername, newDisplayName, newBio) }.fold(onSuccess = { u -> if (u != null) { activity.currentUser = u; activity.bindUserInfo(); binding.btnSave.text = "✅ Tersimpan!"; binding.btnSave.setBackgroundColor(activity.getColor(com.ixtafen.ravenlink.R.color.gradient_end)); activity.lifecycleScope.launch { kotlinx.coroutines.delay(800); dialog.dismiss() } } else { binding.btnSave.isEnabled = true; binding.btnSave.text = "Simpan"; android.widget.Toast.makeText(activity, "Gagal update profil", android.widget.Toast.LENGTH_SHORT).show() } }, onFailure = { e -> binding.btnSave.isEnabled = true; binding.btnSave.text = "Simpan"; android.widget.Toast.makeText(activity, "Gagal update profil: ${e.message}", android.widget.Toast.LENGTH_SHORT).show() }) } }
            }
        }
    }
}
