/*
 * Toggles one user's follow state through the API and applies the result to an open follow-list
 * dialog. It first clears the user from the pending set. It stops if the dialog or activity is
 * gone. On success it patches that user's entries in both the following and followers lists,
 * refreshes the counters, flag and filtered view, then shows a toast; on failure it only shows a
 * toast.
 */
package unnamed

import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.User

import java.util.LinkedHashSet

class FollowToggleAction(
    private val apiClient: ApiClient,
    private val user: User,
    private val currentUserId: String,
    private val pendingFollowIds: LinkedHashSet<String>,
    private val dialog: BottomSheetDialog,
    private val activity: AppCompatActivity,
    private val followersList: ErrorHolder,
    private val followingList: ErrorHolder,
    private val targetUserId: String,
    private val followingCounter: MutableCountState,
    private val updatedFlag: ExpandableCaption,
    private val followersTab: TextView,
    private val followersCounter: MutableCountState,
    private val followingTab: TextView,
    private val activeTab: ErrorHolder,
    private val searchInput: EditText,
    private val progressBar: ProgressBar,
    private val recyclerView: RecyclerView,
    private val emptyLabel: TextView,
    private val adapterHolder: ErrorHolder,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = apiClient.toggleFollowUser(user.id, currentUserId = currentUserId)

        // Removed before the dialog check, so the id never stays pending, even when the UI is gone
        // or the call failed.
        pendingFollowIds.remove(user.id)

        // A result that arrives after the dialog closed or the activity ended is dropped, and so
        // is the failure toast.
        if (!dialog.isShowing || activity.isFinishing || activity.isDestroyed) return

        result.onSuccess { toggle ->
            // Both lists are read at this point, so the latest list contents are updated.
            listOf(followersList.value, followingList.value).forEach { list ->
                (list as List<User>).firstOrNull { it.id == user.id }?.let {
                    it.isFollowing = toggle.isFollowing
                    it.followersCount = toggle.followersCount
                }
            }
            // The own following count and tab labels change only when targetUserId equals
            // currentUserId; otherwise only per-user fields are patched.
            if (targetUserId == currentUserId) {
                followingCounter.count = toggle.followingCount
                RavenUtils.updateFollowTabs(followersTab, followersCounter, followingTab, followingCounter, activeTab)
            }
            updatedFlag.expanded = true
            // Runs after the lists are patched, so the re-filtered view shows the new follow
            // state.
            RavenUtils.filterFollowUsers(activeTab, followersList, followingList, searchInput, progressBar, recyclerView, emptyLabel, adapterHolder)
            Toast.makeText(
                activity,
                if (toggle.isFollowing) "Mulai mengikuti ${user.name}" else "Berhenti mengikuti ${user.name}",
                Toast.LENGTH_SHORT,
            ).show()
        }

        result.onFailure {
            Toast.makeText(activity, it.message ?: "Gagal memperbarui status ikuti", Toast.LENGTH_SHORT).show()
        }
    }
}
