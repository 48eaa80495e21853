package unnamed

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.UserProfileActivity

suspend fun UserProfileActivity.submitComment(
    post: Post,
    text: String,
    authorId: String,
    sendButton: ImageView,
    loadingView: TextView,
    commentsView: RecyclerView,
    commentsAdapter: CommentFileAdapter
) {
    val result = apiClient.addComment(post.id, text, authorId, null, null)
    sendButton.isEnabled = true
    result.onSuccess {
        val updated = apiClient.getComments(post.id, null)
        updated.onSuccess { comments ->
            post.commentsCount = comments.size
            loadingView.visibility = android.view.View.GONE
            commentsView.visibility = android.view.View.VISIBLE
            commentsAdapter.items = comments
            commentsAdapter.notifyDataSetChanged()
            commentsView.scrollToPosition(comments.size - 1)
            adapter?.notifyDataSetChanged()
        }
    }.onFailure {
        Toast.makeText(this@submitComment, "Gagal kirim: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}
