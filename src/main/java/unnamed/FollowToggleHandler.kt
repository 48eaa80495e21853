/*
 * Follow-button callback for the follow-list dialog: each accepted tap on a user becomes one
 * FollowToggleAction, run in the activity's lifecycle scope. The dialog's shared holders, counts,
 * tabs, filter, progress, list, empty view and adapter holder are only passed on to the action.
 * pendingIds is shared with that action and is what blocks repeat taps.
 */
package unnamed

import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.launch

/**
 * The follow button in the follow-list dialog: ignores a tap while that user's toggle is still pending,
 * otherwise marks it pending and runs FollowToggleAction in the activity's scope.
 */
class FollowToggleHandler(
    private val currentUserId: String?,
    private val activity: AppCompatActivity,
    private val pendingIds: LinkedHashSet<String>,
    private val apiClient: ApiClient,
    private val dialog: BottomSheetDialog,
    private val followers: ErrorHolder,
    private val following: ErrorHolder,
    private val targetUserId: String,
    private val followingCount: MutableCountState,
    private val changed: ExpandableCaption,
    private val followersTab: TextView,
    private val followersCount: MutableCountState,
    private val followingTab: TextView,
    private val activeTab: ErrorHolder,
    private val filterInput: EditText,
    private val progressBar: ProgressBar,
    private val recyclerView: RecyclerView,
    private val emptyView: TextView,
    private val adapter: ErrorHolder,
) : FollowAction {
    override fun invoke(user: User) {
        // LinkedHashSet.add returns false when the id is already present, so a tap does nothing
        // while that user's id is still in the set.
        if (!pendingIds.add(user.id)) return
        // A null current user id is passed on as an empty string.
        val action = FollowToggleAction(
            apiClient, user, currentUserId.orEmpty(), pendingIds, dialog, activity, followers, following, targetUserId,
            followingCount, changed, followersTab, followersCount, followingTab, activeTab, filterInput, progressBar,
            recyclerView, emptyView, adapter,
        )
        // lifecycleScope cancels the launched work when the activity is destroyed.
        activity.lifecycleScope.launch { action() }
    }
}
