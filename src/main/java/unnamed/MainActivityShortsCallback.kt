/*
 * Callbacks of MainActivity's shorts pager (VideoFeedAdapter, built by PostActionCoroutine's
 * shorts load), by kind as the adapter's positions take them: ActivityCallback 2/5 like and 3/4
 * follow (the follow state goes back to the page's button); ActivityDelegate a picked reaction;
 * MainActivityShortsCallback 0 the options menu (MainMenuClickListener 10), 1 comments, 2 share, 3 save, 4 page shown (counts a view), 5 orientation,
 * 6 report; MainActivityRunnable, once the pager shows its first page, plays it and lets later
 * swipes through the ad gate.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.MainActivity
import kotlinx.coroutines.launch

class ActivityCallback(private val activity: MainActivity, private val kind: Int) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any? {
        val post = p1 as Post
        if (kind == 2 || kind == 5) return activity.likePost(post)
        val userId = activity.prefs.userId ?: return Unit
        return activity.lifecycleScope.launch {
            PostActionCoroutine(activity, post, userId, PostActionCoroutine.KIND_FOLLOW).run()
            (p2 as (Any) -> Any?)(post.isFollowing)
        }
    }
}

class ActivityDelegate(private val activity: MainActivity, private val kind: Int) : ReactionCallback {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any? = activity.reactToPost(p1 as Post, p2 as String)
}

class MainActivityShortsCallback(private val activity: MainActivity, private val kind: Int) : ActionCallback {
    override fun invoke(p1: Any): Any? = if (kind == 0) MainMenuClickListener(activity, 10).onClick(null)
        else MainActivityActionHandler(activity, (if (kind == 1) 22 else 22 + kind).toByte()).invoke(p1)
}

class MainActivityRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.shortsAdapter?.selectPosition(0)
        activity.shortsSwipeReady = true
    }
}
