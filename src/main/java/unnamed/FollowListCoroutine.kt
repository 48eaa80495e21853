/*
 * Loads either the followers or the following list of a user, optionally filtered by a query, and
 * pushes the result into shared state holders and the follow dialog's views. After the suspending
 * API call it stops early if the dialog or activity has gone away. On success it stores the list
 * and its size in the matching ErrorHolder and MutableCountState, refreshes both tab labels, and
 * re-filters the visible list only when the loaded type is the tab on screen. On failure it shows
 * an error text, again only for the tab on screen.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun followListCoroutine(
    typeStr: String,
    apiClient: ApiClient,
    userId: String,
    query: String?,
    dialog: Dialog,
    activity: AppCompatActivity,
    followersList: ErrorHolder,
    followersCountState: MutableCountState,
    followingList: ErrorHolder,
    followingCountState: MutableCountState,
    currentFollowTab: ErrorHolder,
    btnFollowersTab: TextView,
    btnFollowingTab: TextView,
    etFollowSearch: EditText,
    progressFollow: ProgressBar,
    rvFollowUsers: RecyclerView,
    tvFollowError: TextView,
    filteredList: ErrorHolder
) {
    // Any typeStr other than "followers" loads the following list.
    val result = if (typeStr == "followers") {
        apiClient.getUserFollowers(userId, query)
    } else {
        apiClient.getUserFollowing(userId, query)
    }
    // This check runs after the request returns, because the dialog may have closed or the
    // activity ended while the request was in flight, and their views should then be left alone.
    if (!dialog.isShowing || activity.isFinishing || activity.isDestroyed) return
    
    // A successful result that is not a List<User> becomes null here and is handled like no data.
    val successUsers = result.getOrNull() as? List<User>
    if (successUsers != null) {
        if (typeStr == "followers") {
            followersList.value = successUsers
            followersCountState.count = successUsers.size
        } else {
            followingList.value = successUsers
            followingCountState.count = successUsers.size
        }
        RavenUtils.updateFollowTabs(
            btnFollowersTab,
            followersCountState,
            btnFollowingTab,
            followingCountState,
            currentFollowTab
        )
        // Only refresh the visible list when the loaded tab is the one shown
        if (currentFollowTab.value == typeStr) {
            RavenUtils.filterFollowUsers(
                currentFollowTab,
                followersList,
                followingList,
                etFollowSearch,
                progressFollow,
                rvFollowUsers,
                tvFollowError,
                filteredList
            )
        }
    }
    
    val err = result.exceptionOrNull()
    // An error for the tab that is not shown is dropped without any message.
    if (err != null && currentFollowTab.value == typeStr) {
        progressFollow.visibility = View.GONE
        rvFollowUsers.visibility = View.GONE
        tvFollowError.visibility = View.VISIBLE
        tvFollowError.text = "Gagal memuat daftar: ${err.message}"
    }
}

/** followListCoroutine as the coroutine block that RavenUtils launches. */
class FollowListCoroutine(
    private val typeStr: String, private val apiClient: ApiClient, private val userId: String, private val query: String?,
    private val dialog: Dialog, private val activity: AppCompatActivity, private val followersList: ErrorHolder,
    private val followersCountState: MutableCountState, private val followingList: ErrorHolder,
    private val followingCountState: MutableCountState, private val currentFollowTab: ErrorHolder,
    private val btnFollowersTab: TextView, private val btnFollowingTab: TextView, private val etFollowSearch: EditText,
    private val progressFollow: ProgressBar, private val rvFollowUsers: RecyclerView, private val tvFollowError: TextView,
    private val filteredList: ErrorHolder, @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = followListCoroutine(
        typeStr, apiClient, userId, query, dialog, activity, followersList, followersCountState, followingList,
        followingCountState, currentFollowTab, btnFollowersTab, btnFollowingTab, etFollowSearch, progressFollow,
        rvFollowUsers, tvFollowError, filteredList
    )
}
