/*
 * Handles a dialog button by requesting a rewarded unlock for a gallery post, and unlocks it only
 * after the reward is earned.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.data.Post

class GalleryUnlockClickListener : DialogInterface.OnClickListener {

    val activity: Activity
    val post: Post
    val isVideo: Boolean
    val onUnlock: PostViewHolder
    val onLocked: PostFeedAdapter

    constructor(
        activity: Activity, post: Post, isVideo: Boolean,
        onUnlock: PostViewHolder, onLocked: PostFeedAdapter
    ) {
        this.activity = activity
        this.post = post
        this.isVideo = isVideo
        this.onUnlock = onUnlock
        this.onLocked = onLocked
    }

    /**
     * The which argument is ignored, so any button bound to this listener starts the same unlock.
     * The content id depends only on post.id. A blank post text falls back to a fixed creator
     * name, and once the reward is earned the adapter is refreshed after the unlock.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        MultiNetworkAdManager.requestRewardedUnlock(
            activity = activity,
            targetUserId = "gallery_post_${post.id}",
            targetGalleryId = if (isVideo) "Video Galeri" else "Foto Galeri",
            targetUsername = post.content.ifBlank { "Konten Galeri" },
            placement = "follower_preview",
            dismissLoading = { onUnlock.unlock(post); onLocked.notifyDataSetChanged() })
    }
}
