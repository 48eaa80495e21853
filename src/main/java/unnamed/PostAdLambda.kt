/*
 * Reports an ad event: kind 2 sends a view with the current user id, and any other kind sends a
 * click. Exceptions are swallowed, so reporting never fails the caller.
 */
package unnamed

import com.ixtafen.ravenlink.data.Post

class PostAdLambda(private val kind: Byte, private val service: VideoFeedAdapter, private val post: Post) {
      suspend operator fun invoke() {
        try {
            val api = service.api
            // Falls back to the post id when adId is null.
            val adId = (post.adId) ?: (post.id)
            val isView = kind == (2).toByte()
            if (isView) {
                val k = service.currentUserId
                api.postAdView(adId, k)
            } else {
                api.recordAdClick(adId)
            }
        } catch (ignored: Exception) {
        }
    }
}
