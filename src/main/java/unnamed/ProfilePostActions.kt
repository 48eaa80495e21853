/*
 * Post callbacks of another user's profile list (LoadProfilePostsCoroutine): the like button,
 * the more button / long-press of a post (report), and the list's scroll listener that hands scroll states
 * to the feed adapter's autoplay. The other callbacks are ProfileAction kinds 1-6 and
 * DispatchLambda kind 5.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.UserProfileActivity
import kotlinx.coroutines.launch

/** Like button: a "like" from the signed-in user (none without a login); userId is the shown profile. */
class ProfileUserAction(val userId: String, val activity: UserProfileActivity) : (Post, Any?) -> Unit {
    override fun invoke(post: Post, holder: Any?) {
        val me = activity.prefs.userId ?: return
        activity.lifecycleScope.launch { activity.likeFromUserProfile(post, me, "like") }
    }
}

/** More button and long-press of a post: the report sheet, as the feed's (block is the profile's own button). */
class UserAction(val userId: String, val activity: UserProfileActivity, val kind: Byte) : (Post, Any?, Any?) -> Unit {
    override fun invoke(post: Post, holder: Any?, view: Any?) = showReportSheet(activity, post, activity.prefs.userId.orEmpty(), activity.prefs.userName)
}

/** Hands the list's scroll states to the feed adapter, which pauses and resumes its videos. */
class ScrollListener(val activity: UserProfileActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        activity.adapter?.handleScrollState(recyclerView, newState)
    }
}
