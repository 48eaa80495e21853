/*
 * Sends a request to enable or disable comments on a post and shows the result on the screen that
 * launched it. kind picks the host: 0 is MainActivity, 1 is ProfileVideoPlayerActivity, 2 is
 * SearchActivity, and any other value is UserProfileActivity. activity must be of that type, or
 * the cast throws ClassCastException. On success the post's flag is changed in place, the host's
 * static renderCommentsState redraws the panel, and the host's adapters redraw their items. On
 * failure the toggle is flipped back.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity

/**
 * commentsDisabled is the requested new state, not the current one; toggle is re-enabled in every
 * branch once the request finishes.
 */
class CommentToggleCoroutine(
    internal val activity: AppCompatActivity,
    internal val post: Post,
    internal val source: String,
    internal val commentsDisabled: Boolean,
    internal val toggle: CompoundButton,
    internal val container: View,
    internal val statusText: TextView,
    internal val hintText: TextView,
    internal val kind: Int,
) {
    suspend fun run() {
        when (kind) {
        0 -> {
            val hostActivity = activity as MainActivity
            val result = hostActivity.apiClient.setPostCommentsDisabled(post.id, source, commentsDisabled)
            // The toggle is re-enabled before the result is checked, so the user can toggle again
            // whatever the outcome.
            toggle.isEnabled = true
            result.onSuccess {
                // Only after success is the shared Post changed, so a failed request leaves the
                // model untouched.
                post.commentsDisabled = commentsDisabled
                MainActivity.renderCommentsState(container, statusText, hintText, commentsDisabled)
                // Each adapter is nullable and is skipped by the safe call when absent;
                // notifyDataSetChanged redraws every item, not only this post.
                hostActivity.feedAdapter?.notifyDataSetChanged()
                hostActivity.shortsAdapter?.notifyDataSetChanged()
                hostActivity.myCommunityAdapter?.notifyDataSetChanged()
                hostActivity.myPaidAdapter?.notifyDataSetChanged()
                hostActivity.myFollowersAdapter?.notifyDataSetChanged()
                Toast.makeText(
                    hostActivity,
                    if (commentsDisabled) "🔒 Komentar dinonaktifkan" else "✅ Komentar diaktifkan kembali",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            result.onFailure { error ->
                toggle.isChecked = !commentsDisabled
                Toast.makeText(hostActivity, "Gagal: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }
        1 -> {
            val playerActivity = activity as ProfileVideoPlayerActivity
            val result = playerActivity.apiClient.setPostCommentsDisabled(post.id, source, commentsDisabled)
            // This branch re-enables the toggle inside each callback rather than before them; the
            // user sees the same end state.
            result.onSuccess {
                toggle.isEnabled = true
                post.commentsDisabled = commentsDisabled
                ProfileVideoPlayerActivity.renderCommentsState(container, statusText, hintText, commentsDisabled)
                playerActivity.feedAdapter?.notifyDataSetChanged()
            }
            result.onFailure { error ->
                toggle.isEnabled = true
                toggle.isChecked = !commentsDisabled
                Toast.makeText(playerActivity, "Gagal: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }
        2 -> {
            val searchActivity = activity as SearchActivity
            val result = searchActivity.apiClient.setPostCommentsDisabled(post.id, source, commentsDisabled)
            toggle.isEnabled = true
            result.onSuccess {
                post.commentsDisabled = commentsDisabled
                SearchActivity.renderCommentsState(container, statusText, hintText, commentsDisabled)
                searchActivity.postAdapter.notifyDataSetChanged()
            }
            // The search branch reverts the toggle without a toast, so a failure here is silent
            // apart from the switch moving back.
            result.onFailure { toggle.isChecked = !commentsDisabled }
        }
        else -> {
            // The else branch takes every kind not matched above, including negative values.
            val profileActivity = activity as UserProfileActivity
            val result = profileActivity.apiClient.setPostCommentsDisabled(post.id, source, commentsDisabled)
            toggle.isEnabled = true
            result.onSuccess {
                post.commentsDisabled = commentsDisabled
                UserProfileActivity.renderCommentsState(container, statusText, hintText, commentsDisabled)
                profileActivity.adapter?.notifyDataSetChanged()
            }
            result.onFailure { error ->
                toggle.isChecked = !commentsDisabled
                Toast.makeText(profileActivity, "Gagal: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }
        }
    }
}
