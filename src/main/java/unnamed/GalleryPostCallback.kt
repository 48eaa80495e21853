/*
 * Steps of the rewarded unlock of one gallery post in the profile video player: kind 0, the
 * reward was earned, unlocks the post and plays it; kind 2, the ad gate takes over, pauses the
 * players.
 */
package unnamed

import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity

class GalleryPostCallback(val activity: ProfileVideoPlayerActivity, val post: Post, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (kind == 2) { activity.feedAdapter?.pauseAll(); return }
        activity.unlockTimes[post.id] = System.currentTimeMillis()
        activity.prefs.markMediaUnlocked("gallery_media_${post.id}")
        activity.feedAdapter?.notifyItemChanged(activity.currentPosition)
        activity.feedAdapter?.selectPosition(activity.currentPosition)
    }
}
