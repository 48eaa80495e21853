/*
 * Reports one view or click for a post through the adapter's API client. The ad paths fall back to
 * the post id when the post has no adId.
 */
package unnamed

import com.ixtafen.ravenlink.data.Post

class ViewCountCoroutine(
    internal val adapter: PostFeedAdapter,
    internal val post: Post,
    internal val kind: Int,
) {
    // kind 0 records an ad view, 1 an ad click, anything else a post view.
    suspend fun run() {
        when (kind) {
            0 -> {
                val adId = post.adId ?: post.id
                adapter.apiClient.postAdView(adId, adapter.currentUserId)
            }
            1 -> {
                val adId = post.adId ?: post.id
                adapter.apiClient.recordAdClick(adId)
            }
            else -> {
                val ok = adapter.apiClient.postPostView(post.id, adapter.currentUserId)
                // Only the post-view path changes local state, and the count goes up only when the
                // call returns true.
                if (ok) post.viewsCount += 1
            }
        }
    }
}
