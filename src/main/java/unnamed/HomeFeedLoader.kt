/*
 * Fetches the public feed for one feed type and, on success, stores the posts on the activity and
 * renders them. The adapter, scroll pager and autoplay are built only on the first non-empty load;
 * later loads swap the items into the existing adapter. All state lives on MainActivity
 * (feedPosts, feedAdapter, paging flags, cursor), so the loader keeps none of its own. The
 * ad-config callback fires before the result is inspected, whether the fetch succeeded or not. A
 * failure only shows a short toast and leaves the current list as it was.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity

/**
 * Loads the home feed for the given feed type and binds it to the primary
 * RecyclerView. Empty states are toggled on every load; the adapter and the
 * scroll listener are set up on the first non-empty load.
 */
internal class HomeFeedLoader(
    private val activity: MainActivity,
    private val feedType: String,
    private val onAdConfigLoaded: (() -> Unit)?
) {
    suspend fun load() {
        // While the scroll pager loads more, the page after the last cursor is fetched and appended.
        val cursor = activity.lastLoadedCursor.takeIf { activity.isLoadingMore }
        val result = activity.apiClient.getPublicFeed(feedType, cursor)

        onAdConfigLoaded?.invoke()

        result.onSuccess { page ->
            val posts = ((if (cursor != null) activity.feedPosts else emptyList()) + page.data.orEmpty()).distinctBy { it.id }
            activity.feedPosts = posts
            activity.lastLoadedCursor = page.nextCursor
            // Taken on every successful load, so it reflects the native-ad configuration current
            // when these posts were stored.
            activity.lastConfigSignature = MultiNetworkAdManager.nativeConfigSignature()
            with(activity.binding) {
                // An empty page hides the list but keeps any existing adapter with its old items.
                if (posts.isEmpty()) {
                    captionOne.visibility = View.VISIBLE
                    recyclerPrimary.visibility = View.GONE
                } else {
                    captionOne.visibility = View.GONE
                    recyclerPrimary.visibility = View.VISIBLE
                    val existingAdapter = activity.feedAdapter
                    // The adapter is created only once; later loads take the else branch and reuse
                    // it, so the listeners below are attached only once.
                    if (existingAdapter == null) {
                        // Positional, in the adapter's parameter order: like, media tap, author, follow,
                        // comments, reaction counts, ad CTA, boost, more/long-press (a reaction picked on a
                        // card is sent, a long-press on like opens the reaction picker, more the report dialog), save.
                        activity.feedAdapter = PostFeedAdapter(
                            posts, activity.apiClient, activity.prefs.userId,
                            { postItem, _ -> activity.handleLikeRequested(postItem) },
                            { postItem -> activity.openPostDetail(activity.feedPosts.indexOf(postItem), postItem) },
                            { postItem -> activity.startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("EXTRA_USER_ID", postItem.userId)) },
                            { postItem -> activity.followAuthor(postItem) },
                            { postItem -> activity.showComments(postItem.id, postItem.userName) },
                            { postItem -> activity.showReactionsSheet(postItem) },
                            { postItem -> activity.openAdTarget(postItem) },
                            { postItem -> activity.openPaymentFromPost(postItem) },
                            { postItem, reaction, anchor ->
                                if (reaction is String) activity.reactToPost(postItem, reaction)
                                else if ((anchor as View).id == R.id.btnLike) (reaction as PostViewHolder).showReactionPopup(anchor, postItem)
                                else activity.showReportDialog(postItem)
                            },
                            { postItem -> activity.showSaveOrDownloadSheet(postItem) },
                            nativeAdsEnabled = true, autoPlayEnabled = activity.prefs.isAutoPlayVideo
                        )
                        recyclerPrimary.layoutManager = LinearLayoutManager(activity)
                        recyclerPrimary.adapter = activity.feedAdapter
                        // Keeps up to ten off-screen item views bound, so scrolling back a short
                        // way avoids rebinding them.
                        recyclerPrimary.setItemViewCacheSize(10)
                        // Auto-paginate as the user scrolls toward the end of
                        // the list.
                        recyclerPrimary.addOnScrollListener(
                            object : RecyclerView.OnScrollListener() {
                                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                                    activity.feedAdapter?.handleScrollState(rv, newState)
                                }

                                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                                    // Only downward scrolls can approach the end, so upward and
                                    // zero-delta callbacks are skipped.
                                    if (dy <= 0) return
                                    val lm = rv.layoutManager as? LinearLayoutManager ?: return
                                    val adapter = activity.feedAdapter ?: return
                                    val lastVisible = lm.findLastVisibleItemPosition()
                                    val totalCount = lm.itemCount
                                    // Triggers when the last visible row is within three of the
                                    // end. For example, with 20 items it triggers at index 17 or
                                    // later. It also requires that no load is running, the end is
                                    // not reached, the adapter reports more items and a cursor
                                    // exists.
                                    if (!activity.isLoadingMore &&
                                        !activity.feedEndReached &&
                                        adapter.hasMorePublicFeed &&
                                        !activity.lastLoadedCursor.isNullOrBlank() &&
                                        totalCount > 0 &&
                                        lastVisible >= totalCount - 3
                                    ) {
                                        activity.loadMoreInBackground()
                                    }
                                }
                            }
                        )

                        // Applies the auto-play preference right away. With it off, playback is
                        // stopped and playbackAllowed stays false, so the posted retry below does
                        // nothing.
                        activity.feedAdapter?.let { theAdapter ->
                            val autoPlayEnabled = activity.prefs.isAutoPlayVideo
                            theAdapter.playbackAllowed = autoPlayEnabled
                            if (!autoPlayEnabled) {
                                theAdapter.stopPlayback()
                            } else {
                                theAdapter.autoplayVisibleVideo(recyclerPrimary)
                            }
                        }
                        // Initial autoplay after the adapter is laid out.
                        recyclerPrimary.post {
                            // Runs after the queued layout pass, when visible holders exist.
                            // playbackAllowed is read again because it may have changed since
                            // posting.
                            activity.feedAdapter?.let { theAdapter ->
                                if (theAdapter.playbackAllowed) {
                                    theAdapter.autoplayVisibleVideo(recyclerPrimary)
                                }
                            }
                        }
                    } else {
                        // Reuses the adapter built on the first load, so its scroll listener and
                        // playbackAllowed setting carry over.
                        existingAdapter.replaceItems(posts)
                        recyclerPrimary.post {
                            // autoplayVisibleVideo pauses playback itself when no refreshed item
                            // is visible enough to play.
                            if (existingAdapter.playbackAllowed) existingAdapter.autoplayVisibleVideo(recyclerPrimary)
                        }
                    }
                }
            }
            activity.feedAdapter?.hasMorePublicFeed = page.hasMore
        }.onFailure { error ->
            Toast.makeText(activity, "Gagal memuat beranda: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
