/*
 * Loads either the followers or the following list of a user, optionally filtered by a query, and
 * pushes the result into shared state holders and the follow dialog's views. After the suspending
 * API call it stops early if the dialog or activity has gone away. On success it stores the list
 * and its size in the matching RegisterContext and RotatingCounter, refreshes both tab labels, and
 * re-filters the visible list only when the loaded type is the tab on screen. On failure it shows
 * an error text, again only for the tab on screen.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.User

@Suppress("UNCHECKED_CAST")
suspend fun followListCoroutine(
    typeStr: String,
    apiClient: ApiClient,
    userId: String,
    query: String?,
    dialog: DismissableDialog,
    activity: AppCompatActivity,
    followersList: RegisterContext,
    followersCountState: RotatingCounter,
    followingList: RegisterContext,
    followingCountState: RotatingCounter,
    currentFollowTab: RegisterContext,
    btnFollowersTab: TextView,
    btnFollowingTab: TextView,
    etFollowSearch: EditText,
    progressFollow: ProgressBar,
    rvFollowUsers: RecyclerView,
    tvFollowError: TextView,
    filteredList: RegisterContext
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
            followersCountState.value = successUsers.size
        } else {
            followingList.value = successUsers
            followingCountState.value = successUsers.size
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
