/*
 * Runs two profile-screen API actions, applies their results to the activity's state and views,
 * and reports failures with a toast.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.ui.UserProfileActivity

suspend fun UserProfileActivity.loadUserProfile(userId: String) {
    val result = apiClient.getUserProfile(profileId, userId)
    // The loading view and pull-to-refresh are cleared before branching, so both outcomes stop
    // them.
    binding.loadingView.visibility = android.view.View.GONE
    binding.swipeRefresh.isRefreshing = false
    result.onSuccess {
        currentUser = it
        showProfile(it)
    }.onFailure {
        Toast.makeText(this@loadUserProfile, "Gagal memuat profil: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}

suspend fun UserProfileActivity.joinCommunityAction(userId: String) {
    val result = apiClient.joinCommunity(profileId, userId)
    result.onSuccess { joinResult ->
        currentUser?.community?.isMember = joinResult.isMember
        currentUser?.community?.let { comm ->
            currentUser = currentUser?.copy(community = comm.copy(
                membersCount = joinResult.membersCount,
                isMember = joinResult.isMember
            ))
        }
        refreshProfile()
        showTab("community")
        Toast.makeText(this@joinCommunityAction,
            if (joinResult.isMember) "Selamat bergabung di ${joinResult.communityName}!"
            else "Anda telah keluar dari komunitas",
            Toast.LENGTH_SHORT
        ).show()
    }.onFailure {
        Toast.makeText(this@joinCommunityAction, "Gagal: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}
