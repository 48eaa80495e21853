/*
 * Steps of a shorts swipe around the ad gate (ViewPagerPageListener flag 1): kind 0 plays the
 * page swiped to; kind 1 pauses the shorts while an ad may show.
 */
package unnamed

import com.ixtafen.ravenlink.ui.MainActivity

class ShortsSwipeCallback(val activity: MainActivity, val position: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) (activity.shortsAdapter as? VideoFeedAdapter)?.selectPosition(position) else (activity.shortsAdapter as? VideoFeedAdapter)?.pauseAll()
    }
}
