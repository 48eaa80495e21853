/*
 * Suspending helpers that each make one API call and then update the screen that started it. One
 * loads a post's comments into a list. The other two send an edited profile, one from the main
 * screen and one from the profile screen. Each takes its views, dialog binding and activity as
 * arguments and reads the activity's API client, preferences and pending avatar or banner state.
 * The call returns a Kotlin Result with separate success and failure branches, and the profile
 * savers close the dialog only on success.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity

suspend fun loadComments(
    mainActivity: MainActivity,
    post: Post,
    progressBar: ProgressBar?,
    tvComEmpty: TextView,
    rvComments: RecyclerView,
    layoutCreateComment: View?,
    commentAdapter: CommentFileAdapter
) {
    // The current user's id is sent along with the post id, and the progress bar is hidden as soon
    // as the call returns, however it ended.
    val result = mainActivity.apiClient.getComments(post.id, mainActivity.prefs.getUserId())
    progressBar?.visibility = View.GONE
    result.onSuccess { comments ->
        if (comments.isEmpty()) {
            tvComEmpty.visibility = View.VISIBLE
            rvComments.visibility = View.GONE
            layoutCreateComment?.visibility = View.VISIBLE
        } else {
            tvComEmpty.visibility = View.GONE
            rvComments.visibility = View.VISIBLE
            layoutCreateComment?.visibility = View.VISIBLE
            // The adapter's items are replaced as a whole, so a full data-set refresh is signalled
            // rather than per-item changes.
            commentAdapter.items = comments
            commentAdapter.notifyDataSetChanged()
        }
    }
    // On failure the empty label doubles as the error message, and the comment form is hidden.
    result.onFailure { e ->
        tvComEmpty.visibility = View.VISIBLE
        tvComEmpty.text = "Gagal memuat komentar: " + e.message
        rvComments.visibility = View.GONE
        layoutCreateComment?.visibility = View.GONE
    }
}

suspend fun saveMainProfile(
    mainActivity: MainActivity,
    pb: DialogProfileBinding,
    dialog: AlertDialog,
    newBio: String,
    newUsername: String,
    newEmail: String,
    newPhone: String
) {
    val saveButton = pb.btnSave
    // An empty bio is sent as null, and the banner argument is an empty string when a banner
    // change is pending and null otherwise, next to the cropped banner file.
    val result = mainActivity.apiClient.updateProfile(
        newUsername,
        newEmail,
        if (newBio.length <= 0) null else newBio,
        mainActivity.pendingAvatarUrl,
        newPhone,
        mainActivity.avatarCropFile,
        pb.switchPrivate.isChecked,
        if (mainActivity.bannerPending) "" else null,
        mainActivity.bannerCropFile
    )
    if (result.isSuccess) {
        val user = result.getOrNull()
        // A success that carries a null user skips the local refresh but still shows the success
        // toast and closes the dialog.
        if (user != null) {
            // The user is stored in preferences and as the activity's current user before any view
            // is rebound, so the header and feed read the new values.
            mainActivity.prefs.saveUser(user)
            mainActivity.currentUser = user
            mainActivity.bindUser(user)
            mainActivity.refreshFeed()
            mainActivity.updateHeader(user)
        }
        Toast.makeText(mainActivity, "Profil berhasil diperbarui!", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    } else {
        // The dialog stays open on failure, and the save button is enabled again with its label
        // restored so the user can retry.
        saveButton.isEnabled = true
        saveButton.text = "Simpan Perubahan"
        Toast.makeText(
            mainActivity,
            "Gagal memperbarui profil: " + result.exceptionOrNull()?.message,
            Toast.LENGTH_SHORT
        ).show()
    }
}

suspend fun saveUserProfile(
    profileActivity: UserProfileActivity,
    pb: DialogProfileBinding,
    dialog: AlertDialog,
    newBio: String,
    newUsername: String,
    newEmail: String,
    newPhone: String
) {
    val saveButton = pb.btnSave
    // This is the same request as the main-screen version, except that the banner argument is an
    // empty string only when banner removal is flagged, and the pending banner file is sent.
    val result = profileActivity.apiClient.updateProfile(
        newUsername,
        newEmail,
        if (newBio.length <= 0) null else newBio,
        profileActivity.pendingAvatarUrl,
        newPhone,
        profileActivity.avatarCropFile,
        pb.switchPrivate.isChecked,
        if (!profileActivity.removeBanner) null else "",
        profileActivity.pendingBannerFile
    )
    if (result.isSuccess) {
        val user = result.getOrNull()
        if (user != null) {
            profileActivity.prefs.saveUser(user)
            profileActivity.currentUser = user
            profileActivity.bindUser(user)
            // Keep the author details of already loaded posts in step with the saved profile.
            for (post in profileActivity.posts) {
                if (post.userId == user.id) {
                    post.userName = user.name
                    // A null username keeps the post's old handle instead of clearing it.
                    post.userHandle = user.username ?: post.userHandle
                    post.userAvatar = user.avatar
                }
            }
            // The current tab is shown again so its list is redrawn with the edited author
            // details, and a blank tab name skips this.
            if (!profileActivity.tab.isBlank()) {
                profileActivity.showTab(profileActivity.tab)
            }
        }
        Toast.makeText(profileActivity, "Profil berhasil diperbarui!", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    } else {
        saveButton.isEnabled = true
        saveButton.text = "Simpan Perubahan"
        Toast.makeText(
            profileActivity,
            "Gagal memperbarui profil: " + result.exceptionOrNull()?.message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
