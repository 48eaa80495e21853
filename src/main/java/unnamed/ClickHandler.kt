/*
 * One click listener serves several unrelated buttons, and clickType chooses which one. Each case
 * casts the four untyped arguments to the types it expects, so a clickType paired with the wrong
 * arguments throws ClassCastException only when the button is clicked. Case 0 opens an update
 * link, and case 1 expands or collapses a comment's replies. Case 2 hands off to LoginActivity.
 * Cases 3 and 5 start a media download behind a rewarded unlock, and case 4 launches a coroutine
 * for a profile video. Case 6 and every other value are passed on to ad-library handlers.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.Comment
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity
import kotlinx.coroutines.launch

// The meaning of the four arguments depends on clickType
class ClickHandler(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val clickType: Byte
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType.toInt()) {
            0 -> {
                val updateConfig = arg1 as ApiClient.AppUpdateConfig
                val activity = arg2 as AppCompatActivity
                val dialog = arg3 as androidx.appcompat.app.AlertDialog
                val apiClient = arg4 as ApiClient
                
                // A blank updateUrl falls back to the server's /download path.
                val link = updateConfig.updateUrl.ifBlank { "${apiClient.preferences.serverUrl}/download" }
                // If starting the view intent throws, the link is shown in a long toast instead.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Exception) {
                    Toast.makeText(activity, "Buka link update: $link", Toast.LENGTH_LONG).show()
                }
                // A forced update keeps the dialog open, so the user cannot close it and go on.
                if (!updateConfig.forceUpdate) dialog.dismiss()
            }
            1 -> {
                val this_ = arg1 as CommentFileAdapter
                val comment = arg2 as Comment
                val holder = arg3 as CommentViewHolder
                val replies = arg4 as List<Comment>
                
                val toggle = holder.repliesToggle
                val container = holder.repliesContainer
                
                // expandedIds in the adapter records which comment ids are expanded. This click
                // flips the comment's entry and sets the toggle label and the container's
                // visibility to match.
                @Suppress("UNCHECKED_CAST") val expandedIds = this_.expandedIds as MutableSet<String>
                if (expandedIds.contains(comment.id)) {
                    expandedIds.remove(comment.id)
                    toggle.text = "⌵ Lihat ${replies.size} balasan"
                    container.visibility = View.GONE
                } else {
                    expandedIds.add(comment.id)
                    toggle.text = "⌃ Sembunyikan balasan"
                    container.visibility = View.VISIBLE
                    // Replies are bound only when expanding.
                    holder.bindReplies(comment, replies)
                }
            }
            2 -> {
                val btnLogin = arg1 as MaterialButton
                val tvSwitchMode = arg2 as TextView
                val activity = arg3 as LoginActivity
                val etConfirm = arg4 as TextInputEditText
                LoginActivity.updateLoginButton(btnLogin, tvSwitchMode, activity, etConfirm)
            }
            3 -> {
                val dialog = arg1 as android.app.Dialog
                val activity = arg2 as MainActivity
                val mediaUrl = arg3 as String
                val postCaption = arg4 as String
                // The dialog is dismissed before the URL is checked, so it also closes when the
                // URL is invalid.
                dialog.dismiss()
                val absUrl = activity.apiClient.toAbsoluteUrl(mediaUrl)
                if (absUrl != null && absUrl.isNotEmpty()) {
                    // A ".mp4" suffix, or "video" anywhere in the URL, selects mp4, and anything
                    // else selects jpg.
                    val ext = if (mediaUrl.endsWith(".mp4", ignoreCase = true) || mediaUrl.contains("video")) "mp4" else "jpg"
                    // Only letters, digits, whitespace, '.', '_' and '-' are kept. For example
                    // "Sunset! at beach #1" becomes "Sunset at beach 1", which is then trimmed and
                    // cut to 30 characters.
                    val cleanName = postCaption.replace(Regex("[^a-zA-Z0-9\\s._-]"), "").trim().take(30)
                    // An extension the caption already ends with is not added twice. A blank
                    // caption becomes "Media.jpg" or "Media.mp4".
                    val baseName = if (cleanName.endsWith(".$ext", ignoreCase = true)) cleanName else "${if (cleanName.isBlank()) "Media" else cleanName}.$ext"
                    val title = if (ext == "mp4") "Unduh Video" else "Unduh Foto"
                    // The unlock key joins the file name with the URL's hash, so two media with
                    // the same caption still get different keys. The download itself runs in
                    // DownloadCallback through dismissLoading.
                    MultiNetworkAdManager.requestRewardedUnlock(
                        activity,
                        "download_${baseName}_${absUrl.hashCode()}",
                        title,
                        baseName,
                        "download",
                        onUnlocked = DownloadCallback(activity, absUrl, baseName, 1)
                    )
                } else {
                    Toast.makeText(activity, "URL media tidak valid untuk diunduh", Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                val dialog = arg1 as android.app.Dialog
                val ppUrl = arg2 as String?
                val activity = arg3 as ProfileVideoPlayerActivity
                val post = arg4 as Post
                dialog.dismiss()
                // With a null ppUrl the click only closes the dialog.
                if (ppUrl != null) {
                    activity.lifecycleScope.launch(block = ProfileVideoSuspendLambda(activity, ppUrl, post))
                }
            }
            5 -> {
                val dialog = arg1 as android.app.Dialog
                val activity = arg2 as UserProfileActivity
                val mediaUrl = arg3 as String
                val postCaption = arg4 as String
                dialog.dismiss()
                val absUrl = activity.apiClient.toAbsoluteUrl(mediaUrl)
                if (absUrl != null && absUrl.isNotEmpty()) {
                    val ext = if (mediaUrl.endsWith(".mp4", ignoreCase = true) || mediaUrl.contains("video")) "mp4" else "jpg"
                    val cleanName = postCaption.replace(Regex("[^a-zA-Z0-9\\s._-]"), "").trim().take(30)
                    val baseName = if (cleanName.endsWith(".$ext", ignoreCase = true)) cleanName else "${if (cleanName.isBlank()) "Media" else cleanName}.$ext"
                    val title = if (ext == "mp4") "Unduh Video" else "Unduh Foto"
                    // This is the same flow as case 3, except that it also passes
                    // activity.unlockExtra and gives DownloadCallback mode 8 instead of 1.
                    MultiNetworkAdManager.requestRewardedUnlock(
                        activity,
                        "download_${baseName}_${absUrl.hashCode()}",
                        title,
                        baseName,
                        "download",
                        activity.profileId,
                        onUnlocked = DownloadCallback(activity, absUrl, baseName, 8)
                    )
                } else {
                    Toast.makeText(activity, "URL media tidak valid untuk diunduh", Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                com.applovin.impl.b2.q0(
                    arg1 as com.applovin.impl.b2,
                    arg2 as com.applovin.impl.sdk.ad.b,
                    arg3 as com.applovin.impl.sdk.l,
                    arg4 as Activity,
                    v
                )
            }
            else -> {
                // Every clickType outside 0–6 ends up here.
                com.applovin.impl.c2.q0(
                    arg1 as com.applovin.impl.c2,
                    arg2 as com.applovin.impl.sdk.ad.b,
                    arg3 as com.applovin.impl.sdk.l,
                    arg4 as Activity,
                    v
                )
            }
        }
    }
}
