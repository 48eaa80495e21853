/*
 * Suspend helpers for the profile video player that save, count views on and like a post through
 * ApiClient.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun savePostToDrive(activity: ProfileVideoPlayerActivity, userId: String, post: Post) {
    activity.apiClient.savePostToDrive(userId, post.id)
        .onSuccess { driveFile ->
            activity.savedPostIds.add(post.id)
            post.isSavedToDrive = true
            activity.feedAdapter?.notifyDataSetChanged()
            Toast.makeText(
                activity,
                "✅ '${driveFile.name}' disimpan ke Cloud Drive!",
                Toast.LENGTH_LONG
            ).show()
        }.onFailure {
            Toast.makeText(activity, "Gagal menyimpan: ${it.message}", Toast.LENGTH_SHORT).show()
        }
}

internal suspend fun incrementPostViews(activity: ProfileVideoPlayerActivity, userId: String, post: Post) {
    val success = activity.apiClient.postPostView(post.id, userId)
    // The local count goes up only when the tracking call returns true.
    if (success) {
        post.viewsCount += 1
    }
}

internal suspend fun likePost(activity: ProfileVideoPlayerActivity, userId: String, post: Post) {
    // The result is ignored, and no local state changes.
    activity.apiClient.toggleLikePost(post.id, userId, "like")
}

/** Kind 0 saves the post to Cloud Drive, 1 counts a view, 2 likes it. */
class ProfileVideoSuspendLambda(val activity: ProfileVideoPlayerActivity, val userId: String, val post: Post, val kind: Int = 0) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        1 -> incrementPostViews(activity, userId, post)
        2 -> likePost(activity, userId, post)
        else -> savePostToDrive(activity, userId, post)
    }
}
