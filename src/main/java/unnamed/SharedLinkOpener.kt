/*
 * Turns either a shared link or a profile reload into actions on the main activity, chosen by the
 * mode byte. With mode 0, the link id and sender details go to the API client's resolver. The
 * resolved type then decides whether a profile opens, a post is shown (locked, media or text), or
 * a file dialog offers open, download and share actions. Any other mode reloads the profile for
 * linkId, stores it and refreshes the screen, and reports a change only when name, username or
 * avatar differ from the constructor values.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity

/**
 * The display name, username and avatar URL play two roles: in mode 0 they are passed on to the
 * resolver, otherwise they are the old values the reloaded profile is compared against.
 */
class SharedLinkOpener(
    private val activity: MainActivity,
    private val linkId: String,
    private val displayName: String,
    private val username: String,
    private val avatarUrl: String,
    private val mode: Byte,
) {
    suspend fun execute() {
        when (mode) {
            // Only the exact byte 0 takes the link path; every other value, for example 1, falls
            // to the profile reload branch.
            0.toByte() -> {
                // Resolve a shared link and open the user, post or file it points to
                Toast.makeText(activity, "Membuka tautan dari Raven Link...", Toast.LENGTH_SHORT).show()
                // Both callbacks below are registered on the same Result, so exactly one of them
                // runs.
                val result = activity.apiClient.resolveSharedTarget(linkId, displayName, username, avatarUrl)
                // Resolution types other than user, post and file match no branch and do nothing,
                // with no message shown.
                result.onSuccess { resolution ->
                    when (resolution.type) {
                        "user" -> {
                            val intent = Intent(activity, UserProfileActivity::class.java)
                            // A blank targetUserId falls back to targetId, so a resolution with
                            // targetUserId "" and targetId "42" opens profile 42.
                            intent.putExtra("EXTRA_USER_ID", resolution.targetUserId.ifBlank { resolution.targetId })
                            activity.startActivity(intent)
                        }
                        "post" -> {
                            val post = resolution.post
                            if (post == null) {
                                Toast.makeText(activity, "Postingan tidak ditemukan", Toast.LENGTH_SHORT).show()
                            } else {
                                // Locked posts are not shown directly. The owner's profile opens
                                // on the paid tab when lockedReason is "paid" and on the followers
                                // tab for any other reason, carrying the post id, caption and an
                                // unlock-prompt flag.
                                if (post.isLocked) {
                                    val targetTab = if (post.lockedReason == "paid") "paid" else "followers"
                                    val intent = Intent(activity, UserProfileActivity::class.java).apply {
                                        putExtra("EXTRA_USER_ID", post.userId)
                                        putExtra("EXTRA_INITIAL_TAB", targetTab)
                                        putExtra("EXTRA_PENDING_POST_ID", post.id)
                                        putExtra("EXTRA_PENDING_POST_CAPTION", post.content)
                                        putExtra("EXTRA_PROMPT_UNLOCK", true)
                                    }
                                    activity.startActivity(intent)
                                } else if ((post.mediaType == "video" || post.mediaType == "image") && !post.mediaUrl.isNullOrBlank()) {
                                    // Followers and community posts map to the gallery tab, paid
                                    // ones to VIP, and any other target type to the profile tab.
                                    val targetTab = when (post.targetType) {
                                        "followers", "community" -> PostTargetTab.GALLERY
                                        "paid" -> PostTargetTab.VIP
                                        else -> PostTargetTab.PROFILE
                                    }
                                    // The deferred open step is built once so each gated or
                                    // ungated path below can invoke it.
                                    val proceed = { activity.openMedia(post, targetTab, listOf(post)) }
                                    
                                    // Only videos whose userId differs from the username passed in
                                    // go through the gate; images and matching videos open at once
                                    // as a one-item playlist.
                                    if (post.mediaType == "video" && post.userId != username) {
                                        val tab = targetTab
                                        if (tab == PostTargetTab.GALLERY) {
                                            val mgr = MultiNetworkAdManager
                                            val cfg = mgr.getConfig()
                                            // The rewarded gate applies only when ads are enabled,
                                            // rewarded ads are on and gallery gating is set; if
                                            // any flag is off, the video opens without an ad.
                                            if (cfg.enabled && cfg.formats.rewardedEnabled && cfg.formats.rewardedGateGallery) {
                                                // The key is "gallery_post_" plus the post id, so
                                                // post 7 checks "gallery_post_7" against the
                                                // configured unlock window in minutes; an unlock
                                                // still in force skips the ad.
                                                if (!activity.prefs.isMediaUnlocked("gallery_post_" + post.id, cfg.formats.rewardedUnlockMinutes)) {
                                                    // proceed runs from the callback after the rewarded
                                                    // flow, not right away.
                                                    mgr.requestRewardedUnlock(activity, "gallery_post_" + post.id, "Video Galeri", post.content.ifBlank { "Video Galeri" }, "gallery", post.userId) {
                                                        proceed()
                                                    }
                                                } else {
                                                    proceed()
                                                }
                                            } else {
                                                proceed()
                                            }
                                        } else {
                                            proceed()
                                        }
                                    } else {
                                        val playlist = listOf(post)
                                        activity.openMedia(post, targetTab, playlist)
                                    }
                                } else {
                                    // Posts with no playable media show their text in a plain
                                    // dialog, using placeholder title and message when the name or
                                    // content is blank.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setTitle(post.userName.ifBlank { "Postingan" })
                                    dialog.setMessage(post.content.ifBlank { "Konten tersedia." })
                                    dialog.setNegativeButton("Tutup", null)
                                    dialog.show()
                                }
                            }
                        }
                        "file" -> {
                            val file = resolution.file
                            if (file == null) {
                                Toast.makeText(activity, "File tidak ditemukan", Toast.LENGTH_SHORT).show()
                            } else {
                                val name = file.name
                                val sizeStr = MainActivity.formatBytes(file.size)
                                // Any category other than video, audio or image gets the generic
                                // document label.
                                val categoryLabel = when (file.category) {
                                    "video" -> "Video Cloud"
                                    "audio" -> "Audio Cloud"
                                    "image" -> "Foto Cloud"
                                    else -> "Dokumen / File Cloud"
                                }
                                val owner = file.userName
                                val info = "📄 $name\n" +
                                    "📦 Ukuran: $sizeStr\n" +
                                    "🏷️ Kategori: $categoryLabel\n" +
                                    "👤 Pemilik: $owner\n\n" +
                                    "Pilih aksi untuk mengakses file ini langsung di aplikasi Raven Link:"

                                val dialog = AlertDialog.Builder(activity)
                                    .setTitle("File Dibagikan ke Anda")
                                dialog.setMessage(info)
                                // Each of the three buttons gets its own FileActionListener with
                                // mode 0, 1 or 2.
                                dialog.setNegativeButton("▶ Buka / Lihat", FileActionListener(activity, file, 0))
                                dialog.setPositiveButton("📥 Unduh", FileActionListener(activity, file, 1))
                                dialog.setNeutralButton("📤 Bagikan", FileActionListener(activity, file, 2))
                                dialog.show()
                            }
                        }
                    }
                }
                // Shows the error's own message, or a generic not-found text when that message is
                // null.
                result.onFailure { error ->
                    Toast.makeText(activity, error.message ?: "Tautan tidak ditemukan atau tidak tersedia", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                // Reload the user's profile and refresh the screen when it changed
                val result = activity.apiClient.getUserProfile(linkId, linkId)
                // Only success is handled; on failure nothing is saved or refreshed.
                result.onSuccess { user ->
                    val nothingChanged = (user.name == displayName &&
                        user.username == username &&
                        user.avatar == avatarUrl)
                    // Saving, binding and header refresh run on every success; only onUserChanged
                    // depends on the comparison.
                    activity.prefs.saveUser(user)
                    activity.updateDownloadProgress(user.storageUsed, user.storageQuota)
                    activity.bindProfile(user)
                    activity.refreshProfileHeader()
                    if (!nothingChanged) {
                        activity.onUserChanged(user)
                    }
                }
            }
        }
    }
}
