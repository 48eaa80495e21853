/*
 * Toggles following for a profile through the activity's apiClient and brings the activity in line
 * with the result. The caller passes the state it held before the toggle. On success, the server's
 * isFollowing and followersCount are written back and redrawn. On failure, the passed-in values
 * are restored and redrawn, and a toast reports the outcome either way.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.ui.UserProfileActivity

suspend fun followUserCoroutine(
    activity: UserProfileActivity,
    currentUserId: String,
    pendingReferral: String?,
    previousIsFollowing: Boolean,
    previousFollowersCount: Int
) {
    val api = activity.apiClient
    api.toggleFollowUser(activity.profileId, currentUserId)
        .onSuccess { result ->
            activity.isFollowing = result.isFollowing
            activity.followersCount = result.followersCount
            activity.refreshFollowButton()
            activity.refreshFollowersCount()
            // pendingReferral is copied to referrer only when the toggle ended in following
            // and the value is non-blank. A null or blank value leaves referrer unchanged.
            if (result.isFollowing && pendingReferral?.isNotBlank() == true) {
                activity.referrer = pendingReferral
            }

            val binding = activity.binding
            val isAccountFollowTab = binding.tabs.selectedTabPosition == 1
            val isSearchResultFollow = pendingReferral?.isNotBlank() == true
            // The followers tab is selected when tab index 1 is active or pendingReferral is
            // non-blank.
            if (isAccountFollowTab || isSearchResultFollow) {
                activity.selectTab("followers")
            }
            val name = activity.currentUser?.name ?: "pengguna ini"
            val message = if (result.isFollowing) {
                "Sekarang Anda mengikuti $name!"
            } else {
                "Berhenti mengikuti $name"
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        .onFailure { throwable ->
            activity.isFollowing = previousIsFollowing
            activity.followersCount = previousFollowersCount
            activity.refreshFollowButton()
            activity.refreshFollowersCount()
            Toast.makeText(activity, "Gagal mengubah follow: " + throwable.message, Toast.LENGTH_SHORT).show()
        }
}
