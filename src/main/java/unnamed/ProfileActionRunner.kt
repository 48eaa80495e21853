/*
 * Both branches call the activity's API client and act only on its result. Only the blocked-list
 * branch reports failure, with a toast, while a failed profile reload passes silently.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.ui.ProfileActivity

/**
 * Runs one of two profile-screen requests: mode 0 reloads and stores the
 * user's profile, any other mode shows the list of blocked users in a dialog.
 */
internal class ProfileActionRunner(
    private val mode: Int,
    private val activity: ProfileActivity,
    private val userId: String
) {
    suspend fun run() {
        if (mode == 0) {
            activity.apiClient.getUserProfile(userId, userId)
                .onSuccess { user ->
                    activity.prefs.saveUser(user)
                    // Runs after saveUser, so the screen refresh follows the newly stored user.
                    activity.refreshProfile()
                }
        } else {
            activity.apiClient.getBlockedUsers(userId)
                .onSuccess { blockedUsers ->
                    if (blockedUsers.isEmpty()) {
                        AlertDialogBuilder(activity)
                            .setTitle("Pengguna Diblokir")
                            .setMessage("Belum ada pengguna yang Anda blokir.")
                            .setPositiveButton("Tutup", null)
                            .show()
                    } else {
                        // Each label falls back from the username to the email's local part and
                        // then to the id. For example, a blank username and an email starting with
                        // '@' fall through to the id.
                        val names = blockedUsers.map { u ->
                            val handle = u.username?.takeIf { it.isNotBlank() }
                                ?: u.email.substringBefore("@").takeIf { it.isNotBlank() }
                                ?: u.id
                            "${u.name} (@$handle)"
                        }.toTypedArray()
                        AlertDialogBuilder(activity)
                            .setTitle("Pengguna Diblokir (${blockedUsers.size})")
                            .setItems(names) { _, which ->
                                activity.confirmUnblock(blockedUsers[which], userId)
                            }
                            .setNegativeButton("Tutup", null)
                            .show()
                    }
                }
                .onFailure { error ->
                    Toast.makeText(activity, "Gagal memuat daftar blokir: ${error.message}", Toast.LENGTH_SHORT).show()
                }
        }
    }
}
