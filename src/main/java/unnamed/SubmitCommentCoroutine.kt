/*
 * Sends a comment and then refreshes the comment list and the post's comment count. The same class
 * serves two host screens, chosen by type: 0 is the main screen and any other value is the profile
 * video player. After a successful send it reloads the comments, updates the list view, and tells
 * the host's post adapters to redraw so they show the new count.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import kotlinx.coroutines.CoroutineScope

class SubmitCommentCoroutine(
    private val type: Int,
    private val activity: AppCompatActivity,
    private val post: Post,
    private val userId: String,
    private val commentText: String,
    private val parentId: String?,
    private val replyToUserName: String?,
    private val sendButton: ImageView,
    private val countView: TextView,
    private val listView: RecyclerView,
    private val listAdapter: CommentFileAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The activity must match the type, or the cast throws ClassCastException.
        val client = when (type) {
            0 -> (activity as MainActivity).apiClient
            else -> (activity as ProfileVideoPlayerActivity).apiClient
        }
        val result = client.addComment(post.id, commentText, parentId, replyToUserName, userId)
        // The send button is re-enabled before the error check, so it comes back on failure as
        // well.
        sendButton.isEnabled = true
        val error = result.exceptionOrNull()
        if (error != null) {
            Toast.makeText(activity, "Gagal kirim: ${error.message}", Toast.LENGTH_SHORT).show()
            return
        }
        val commentsResult = client.getComments(post.id, userId)
        // If the reload fails, the comment was still sent, but the list and count are left as they
        // were.
        if (commentsResult.isFailure) return
        val comments = commentsResult.getOrThrow()
        var total = 0
        // The count includes replies. Two comments, one with three replies and one with none, give
        // (1+3)+(1+0) = 5.
        for (c in comments) total += 1 + (c.replies?.size ?: 0)
        post.commentsCount = total
        countView.visibility = View.GONE
        listView.visibility = View.VISIBLE
        listAdapter.items = comments
        listAdapter.notifyDataSetChanged()
        listView.scrollToPosition(0)
        // Refresh the host activity's adapters
        if (type == 0) {
            val mainActivity = activity as MainActivity
            mainActivity.homeAdapter?.notifyDataSetChanged()
            mainActivity.videoAdapter?.notifyDataSetChanged()
            mainActivity.followingAdapter?.notifyDataSetChanged()
            mainActivity.trendingAdapter?.notifyDataSetChanged()
            mainActivity.searchAdapter?.notifyDataSetChanged()
        } else {
            (activity as ProfileVideoPlayerActivity).feedAdapter?.notifyDataSetChanged()
        }
    }
}
