/*
 * Posts a comment or reply for a post and, when it succeeds, fetches the full comment list again
 * to redraw the search screen's comment panel and post list.
 */
package unnamed

import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.SearchActivity

suspend fun resolveComments(
    activity: SearchActivity,
    post: Post,
    text: String,
    parentCommentId: String?,
    tvNoComments: TextView,
    rvComments: RecyclerView,
    commentAdapter: CommentFileAdapter
) {
    activity.apiClient.addComment(post.id, text, parentCommentId, null, null).fold(
        onSuccess = {
            val comments = activity.apiClient.getComments(post.id, null).getOrNull() ?: return
            post.commentsCount = comments.size
            tvNoComments.visibility = View.GONE
            rvComments.visibility = View.VISIBLE
            commentAdapter.items = comments
            commentAdapter.notifyDataSetChanged()
            activity.postAdapter.notifyDataSetChanged()
        },
        onFailure = { e ->
            Toast.makeText(activity, "Gagal kirim: ${e.message}", Toast.LENGTH_SHORT).show()
        })
}
