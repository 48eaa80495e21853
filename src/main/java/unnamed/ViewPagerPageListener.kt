/*
 * Handles three pager callbacks, a, b and c, with flag choosing the behaviour. With flag 0 it
 * holds a list of page-change callbacks and passes every call on to each of them. With flag 1 it wraps
 * MainActivity, and on c(i) it routes swipes through the ad manager. With any other flag it wraps
 * ProfileVideoPlayerActivity, and on c(i) it relocks, prompts or gates gallery posts before
 * activating the page. Calls to a and b do nothing unless flag is 0.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity

import java.util.ConcurrentModificationException

class ViewPagerPageListener private constructor(
    private val flag: Byte,
    singleClickAction: Any?
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Creates the flag-0 variant with an empty callback list of initial capacity 3.
     */
    constructor() : this(0, ArrayList<Any>(3))
    
    /**
     * Use flag 1 for MainActivity and any other non-zero flag for ProfileVideoPlayerActivity; flag
     * 0 with an activity would fail the ArrayList cast.
     */
    constructor(activity: AppCompatActivity, flag: Byte) : this(flag, activity)

    /**
     * Holds the callback list for flag 0 or the activity for other flags; its type is checked only
     * by the casts where it is used.
     */
    private var singleClickAction: Any? = singleClickAction

    override fun onPageScrollStateChanged(i: Int) {
        if (this.flag.toInt() != 0) return

        try {
            val callbacks = this.singleClickAction as ArrayList<*>
            // Size is read once, so callbacks added during dispatch are not called in this pass.
            val size = callbacks.size
            var index = 0
            while (index < size) {
                val callback = callbacks[index]
                index++
                (callback as ViewPager2.OnPageChangeCallback).onPageScrollStateChanged(i)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun onPageScrolled(i: Int, f: Float, i2: Int) {
        if (this.flag.toInt() != 0) return

        try {
            val callbacks = this.singleClickAction as ArrayList<*>
            val size = callbacks.size
            var index = 0
            while (index < size) {
                val callback = callbacks[index]
                index++
                (callback as ViewPager2.OnPageChangeCallback).onPageScrolled(i, f, i2)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun onPageSelected(i: Int) {
        when (this.flag) {
            0.toByte() -> {
                try {
                    val callbacks = this.singleClickAction as ArrayList<*>
                    val size = callbacks.size
                    var index = 0
                    while (index < size) {
                        val callback = callbacks[index]
                        index++
                        (callback as ViewPager2.OnPageChangeCallback).onPageSelected(i)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }

            1.toByte() -> {
                val mainActivity = this.singleClickAction as MainActivity
                // Only acts while the shorts tab is selected.
                if (mainActivity.binding.bottomNavigation.selectedItemId != R.id.nav_shorts) return

                // True only when shortsSwipeReady and the page changed: ready with last position
                // 3, page 4 goes to the ad manager; page 3, or not ready, just activates the page.
                val shouldPauseSwipedVideo = (!mainActivity.shortsSwipeReady || i == mainActivity.lastShortsPosition).not()
                // Stored before the ad call, so the next callback compares against this page.
                mainActivity.lastShortsPosition = i
                if (shouldPauseSwipedVideo) {
                    MultiNetworkAdManager.handleVideoSwipe(
                        activity = mainActivity,
                        videoPlacement = "shorts_video_swipe",
                        dismissLoading = ShortsSwipeCallback(mainActivity, i, 1),
                        onRewardedFallback = ShortsSwipeCallback(mainActivity, i, 0)
                    )
                } else {
                    (mainActivity.shortsAdapter as? VideoFeedAdapter)?.selectPosition(i)
                }
            }

            else -> {
                val videoActivity = this.singleClickAction as ProfileVideoPlayerActivity
                val unlockUntilMap = videoActivity.unlockTimes
                videoActivity.updateSelectedPage(i)
                val oldPos = videoActivity.currentPosition
                // A change counts as the user's only while trackSwipes is set and the page differs
                // from the stored position.
                val changedByUser = videoActivity.trackSwipes && i != oldPos
                videoActivity.currentPosition = i
                
                // oldPos was captured before currentPosition was overwritten, so this is the page
                // being left.
                val oldPost = if (changedByUser && videoActivity.feedAdapter != null) videoActivity.feedAdapter!!.getPost(oldPos) else null
                val post = videoActivity.feedAdapter?.getPost(i)
                
                if (videoActivity.source == "gallery" && post != null) {
                    val config = MultiNetworkAdManager.getConfig().formats
                    // With relock on swipe-back and relockMinutes <= 0, leaving a page relocks
                    // that post at once; positive minutes are handled by the timeout check below.
                    if (changedByUser && oldPost != null && config.rewardedRelockOnSwipeBack && config.rewardedRelockMinutes <= 0) {
                        videoActivity.relockMedia(oldPost.id)
                    }
                    
                    // A locked post gets its page activated and an unlock prompt, then the method
                    // stops, with no ad gate and no view marking.
                    if (videoActivity.isMediaLocked(post)) {
                        videoActivity.feedAdapter?.selectPosition(i)
                        videoActivity.showUnlockPrompt(post)
                        return
                    }

                    var isUnlocked = unlockUntilMap[post.id]
                    if (isUnlocked != null) {
                        val config = MultiNetworkAdManager.getConfig().formats
                        if (config.rewardedRelockOnSwipeBack) {
                            val relockMinutes = config.rewardedRelockMinutes
                            // The stored value is used as the unlock time: with 5 minutes the
                            // limit is 300000 ms, so an entry unlocked at T expires at T+300000
                            // and the post is treated as not unlocked.
                            if (relockMinutes > 0 && System.currentTimeMillis() - isUnlocked >= relockMinutes * 60000L) {
                                unlockUntilMap.remove(post.id)
                                isUnlocked = null
                            }
                        }
                    }

                    // Only user swipes onto a post without a live unlock reach the scroll gate; a
                    // true return means the ad manager took over, so the page is not activated
                    // here.
                    if (changedByUser && isUnlocked == null) {
                        val placement = "gallery_media_${post.id}"
                        val title = if (post.content.isBlank()) {
                            "Video Galeri"
                        } else {
                            post.content
                        }
                        val unlockPrompt = GalleryPageCallback(videoActivity, post, i, 0)
                        val onContinue = GalleryPageCallback(videoActivity, post, i, 1)
                        if (MultiNetworkAdManager.handleGalleryScrollStep(
                                activity = videoActivity,
                                targetUserId = placement,
                                targetGalleryId = "Video Galeri",
                                targetUsername = title,
                                targetGalleryUserId = post.userId,
                                onFallback = unlockPrompt,
                                dismissLoading = onContinue,
                                showLoading = GalleryPostCallback(videoActivity, post, 2)
                            )
                        ) return
                    }
                    
                    // Marks a post viewed only on a user swipe and only when it has no unlock
                    // entry.
                    if (changedByUser && !unlockUntilMap.containsKey(post.id)) {
                        videoActivity.markMediaViewed(post.id)
                    }
                }
                // Reached for non-gallery sources, a null post, or when the gate returned false.
                videoActivity.feedAdapter?.selectPosition(i)
            }
        }
    }
}
