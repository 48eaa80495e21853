/*
 * Opens the profile video player on a creator's loaded posts, starting at the tapped one
 * (DispatchLambda 5, run directly or after the rewarded/interstitial step).
 */
package unnamed

import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.UserProfileActivity

class OpenVideoAction(val post: Post, val activity: UserProfileActivity, val scope: VideoScope, val title: String) : () -> Unit {
    override fun invoke() = CommonUtils.startVideoPlayback(activity, scope, title, activity.posts, post.id)
}
