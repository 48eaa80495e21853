/*
 * Outcome of the gallery swipe gate for page i (ViewPagerPageListener): kind 0, the ad was not
 * watched, shows the page locked with its unlock prompt; kind 1, unlocked, records the unlock and
 * plays the page.
 */
package unnamed

import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity

class GalleryPageCallback(val activity: ProfileVideoPlayerActivity, val post: Post, val position: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (kind == 1) {
            activity.unlockTimes[post.id] = System.currentTimeMillis()
            activity.markMediaViewed(post.id)
        } else {
            activity.relockMedia(post.id)
        }
        activity.feedAdapter?.selectPosition(position)
        if (kind == 0) activity.showUnlockPrompt(post)
    }
}
