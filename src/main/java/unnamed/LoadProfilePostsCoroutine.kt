/*
 * Loads one tab of a user's posts into the profile screen. It fetches the posts, stores them and
 * the tab on the activity, builds the adapter with per-action callbacks, and sets up the list. It
 * then decides whether videos may autoplay, shows an empty-state message when needed, and may open
 * a post that was requested before the list loaded. The adapter and tab action are stored on the
 * activity and are read later by its own methods.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.ui.UserProfileActivity

class LoadProfilePostsCoroutine(
    private val activity: UserProfileActivity,
    private val userId: String,
    private val tab: String
) {
    suspend fun run() {
        val client = activity.apiClient
        val result = client.getUserPosts(activity.prefs.userId, userId, tab)
        // On a failed fetch it returns before touching any state or view, so the previous tab's
        // list stays on screen.
        if (result.isFailure) return
        activity.posts = result.getOrThrow()
        activity.tab = tab
        val tabAction = DispatchLambda(tab, activity, 5)
        activity.adapter = PostFeedAdapter(
            activity.posts, client, activity.prefs.userId, ProfileUserAction(userId, activity), tabAction::invoke,
            ProfileAction(activity, 2), ProfileAction(activity, 1), ProfileAction(activity, 3), ProfileAction(activity, 4),
            ProfileAction(activity, 5), null, UserAction(userId, activity, 5), ProfileAction(activity, 6)
        )
        activity.tabAction = tabAction
        // Converts 4 dp to pixels for the padding. For example, a density of 2.75 gives 11 px.
        val verticalPadding = (4f * activity.resources.displayMetrics.density).toInt()
        activity.binding.recyclerView.apply {
            setPadding(0, verticalPadding, 0, verticalPadding)
            layoutManager = LinearLayoutManager(activity)
            adapter = activity.adapter
            setItemViewCacheSize(12)
            addOnScrollListener(ScrollListener(activity))
        }

        val prefs = activity.prefs
        // The autoplay preference must be on. Past that, playback is allowed outside the followers
        // and paid tabs, for ad-free users, or when the rewarded gallery gate is not fully
        // enabled. For example, the paid tab for a user without ad-free, with ads, rewarded ads
        // and the gallery gate all on, gives false.
        val canPlayPostVideos = prefs.isAutoPlayVideo && ((tab != "followers" && tab != "paid") || activity.isAdFree() || !MultiNetworkAdManager.config.let { it.enabled && it.formats.rewardedEnabled && it.formats.rewardedGateGallery })
        activity.adapter?.apply {
            playbackAllowed = canPlayPostVideos
            if (!canPlayPostVideos) pausePlayback() else autoplayVisibleVideo(activity.binding.recyclerView)
        }
        // The call is posted so that it runs after the recycler view has laid out the new adapter.
        if (canPlayPostVideos) activity.binding.recyclerView.post { activity.onListReady() }

        if (activity.posts.isEmpty()) {
            activity.binding.emptyView.visibility = View.VISIBLE
            activity.binding.emptyView.text = when (tab) {
                "community" -> "Belum ada postingan komunitas untuk anggota."
                "paid" -> "Belum ada konten VIP berbayar."
                else -> "Pengguna ini belum membagikan postingan publik."
            }
        } else {
            activity.binding.emptyView.visibility = View.GONE
        }
        activity.binding.recyclerView.visibility = View.VISIBLE

        val postId = activity.pendingPostId
        // A pending post is opened only on the followers or paid tab, and only if a matching
        // unlocked post exists. It is then cleared so it opens once. If nothing matches, it stays
        // pending for a later load.
        if (!postId.isNullOrBlank() && (tab == "followers" || tab == "paid")) {
            activity.posts.firstOrNull { it.id == postId && !it.isLocked }?.let { post ->
                activity.pendingPostId = null
                activity.binding.recyclerView.post { activity.openPost(post) }
            }
        }
    }
}
