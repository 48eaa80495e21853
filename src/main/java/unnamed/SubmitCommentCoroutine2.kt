/*
 * Posts a comment from the profile screen's comment sheet and, after a successful post, reloads
 * that post's comments to update the sheet and the activity's list. SubmitCommentCoroutine2 holds
 * the arguments so the work can be launched as a coroutine block that ignores its scope.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.UserProfileActivity
import kotlinx.coroutines.CoroutineScope

suspend fun UserProfileActivity.submitComment(
    post: Post,
    text: String,
    authorId: String,
    sendButton: ImageView,
    loadingView: TextView,
    commentsView: RecyclerView,
    commentsAdapter: CommentFileAdapter
) {
    val result = apiClient.addComment(post.id, text, null, null, authorId)
    // Re-enabled as soon as addComment returns, whether it succeeded or failed.
    sendButton.isEnabled = true
    result.onSuccess {
        // A failed reload shows no toast and leaves the sheet as it was, although the comment is
        // already posted.
        val updated = apiClient.getComments(post.id, null)
        updated.onSuccess { comments ->
            post.commentsCount = comments.size
            loadingView.visibility = android.view.View.GONE
            commentsView.visibility = android.view.View.VISIBLE
            commentsAdapter.items = comments
            commentsAdapter.notifyDataSetChanged()
            commentsView.scrollToPosition(comments.size - 1)
            // Refreshes the activity's own list so the changed commentsCount shows there.
            adapter?.notifyDataSetChanged()
        }
    }.onFailure {
        Toast.makeText(this@submitComment, "Gagal kirim: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}

/** submitComment as the coroutine block that MultiActionClickListener launches from the profile's comment sheet. */
class SubmitCommentCoroutine2(
    private val activity: UserProfileActivity, private val post: Post, private val authorId: String, private val text: String,
    private val sendButton: ImageView, private val loadingView: TextView, private val commentsView: RecyclerView,
    private val commentsAdapter: CommentFileAdapter, @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        activity.submitComment(post, text, authorId, sendButton, loadingView, commentsView, commentsAdapter)
}
