/*
 * Opens the profile video player on a creator's loaded posts, starting at the tapped one
 * (DispatchLambda 5, run directly or after the rewarded/interstitial step); a photo opens in the image viewer.
 */
package unnamed

import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.UserProfileActivity

class OpenVideoAction(val post: Post, val activity: UserProfileActivity, val scope: VideoScope, val title: String) : () -> Unit {
    override fun invoke() = if (post.mediaType == "video") CommonUtils.startVideoPlayback(activity, scope, title, activity.posts, post.id) else activity.openPost(post)
}
