/*
 * Runs one network action for a post from MainActivity, chosen by kind: follow, like, save to
 * drive, load the shorts feed, or count a view. Each branch awaits an apiClient call. On success
 * it writes the returned state back into the shared Post, refreshes the activity's adapters and
 * profile, and shows a toast, while a failure usually only toasts. Only the shorts branch accepts
 * a null post.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

// Coroutine bodies for the post actions and the shorts loading started from MainActivity.
internal class PostActionCoroutine(
    private val activity: MainActivity,
    private val post: Post?,
    private val userId: String,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Any kind other than the four constants, such as 4, falls through to countView.
     */
    suspend fun run() {
        when (kind) {
            KIND_FOLLOW -> followUser()
            KIND_LIKE -> likePost()
            KIND_SAVE -> savePost()
            KIND_LOAD_SHORTS -> loadShorts()
            else -> countView()
        }
    }

    private suspend fun followUser() {
        // Every branch except loadShorts needs a non-null post, and the !! throws if it is
        // missing.
        val result = activity.apiClient.toggleFollowUser(post!!.userId, userId)
        result.onSuccess {
            // Takes the follow state from the server reply instead of flipping it locally, so the
            // card shows whatever the server reports.
            post.isFollowing = it.isFollowing
            activity.feedAdapter?.notifyDataSetChanged()
            val msg = if (it.isFollowing) "✅ Berhasil mengikuti @${post.userName}"
            else "Berhenti mengikuti @${post.userName}"
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            activity.refreshProfile()
        }.onFailure {
            Toast.makeText(activity, "Gagal mengikuti: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun likePost() {
        // Only the call is made and its result is not read, so no post field, adapter or toast
        // changes here.
        activity.apiClient.toggleLikePost(post!!.id, userId, "like")
    }

    private suspend fun savePost() {
        val result = activity.apiClient.savePostToDrive(userId, post!!.id)
        result.onSuccess {
            // Records the id as unlocked and marks the post saved, then refreshes both the feed
            // and shorts adapters since the same post object may be shown in either.
            activity.unlockedPostIds.add(post.id)
            post.isSavedToDrive = true
            activity.feedAdapter?.notifyDataSetChanged()
            activity.shortsAdapter?.notifyDataSetChanged()
            Toast.makeText(activity, "✅ '${it.name}' berhasil disimpan ke Cloud Drive Anda!", Toast.LENGTH_LONG).show()
            activity.refreshProfile()
            // The drive listing is reloaded only when the shared tab is the one selected, and
            // other tabs are left alone.
            val current = activity.binding.bottomNavigation.selectedItemId
            if (current == R.id.nav_shared) activity.loadDriveFiles(null)
        }.onFailure {
            Toast.makeText(activity, "Gagal menyimpan: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun loadShorts() {
        val result = activity.apiClient.getShortsFeed(userId)
        result.onSuccess { fetched ->
            var shortsList = fetched
            // Jika diklik dari game, paksa kartu game muncul di posisi #1
            if (post != null) {
                val gameShort = listOf(post)
                // For example, fetched [A, B, C] with post B becomes [B, A, C], and a post X
                // absent from the feed gives [X, A, B, C], so the post never appears twice.
                shortsList = gameShort + shortsList.filter { it.id != post.id }
            }
            val lRoot = activity.binding
            // An empty list shows the valueTwo view and hides the pager instead of building an
            // adapter.
            if (shortsList.isEmpty()) {
                lRoot.valueTwo.visibility = View.VISIBLE
                lRoot.pager.visibility = View.GONE
            } else {
                lRoot.valueTwo.visibility = View.GONE
                lRoot.pager.visibility = View.VISIBLE
                val sAdapter = activity.shortsAdapter
                // The first load creates the adapter and attaches it to the pager, and later loads
                // reuse it.
                if (sAdapter == null) {
                    val newAdapter = VideoFeedAdapter(
                        shortsList, activity.apiClient, userId,
                        ActivityCallback(activity, 2),
                        MainActivityActionHandler(activity, 22),
                        MainActivityActionHandler(activity, 24),
                        MainActivityActionHandler(activity, 25),
                        MainActivityActionHandler(activity, 26),
                        MainActivityActionHandler(activity, 27),
                        MainActivityActionHandler(activity, 28),
                        MainActivityActionHandler(activity, 29),
                        ActivityDelegate(activity, 3),
                        MainActivityShortsCallback(activity, 0),
                        ActivityCallback(activity, 4),
                        null,
                        null
                    )
                    activity.shortsAdapter = newAdapter
                    lRoot.pager.adapter = newAdapter
                } else {
                    // Playback is paused and the position reset before the list is swapped, so
                    // nothing keeps playing from the old list.
                    sAdapter.pauseAll()
                    sAdapter.currentPosition = 0
                    sAdapter.posts = shortsList
                    sAdapter.notifyDataSetChanged()
                }
                // Clears the pending flag and resets the tab index once the pager has content.
                activity.pendingToShorts = false
                activity.lastSelectedTab = 0
                lRoot.pager.setCurrentItem(0, false)
                lRoot.pager.post(MainActivityRunnable(activity, 4))
            }
        }
        // If the request fails but a post was given, the shorts screen still opens with that
        // single post as its whole list.
        result.onFailure { err ->
            if (post != null) {
                val lRoot = activity.binding
                lRoot.valueTwo.visibility = View.GONE
                lRoot.pager.visibility = View.VISIBLE
                val gameShortsList = listOf(post)
                val sAdapter = activity.shortsAdapter
                if (sAdapter == null) {
                    val newAdapter = VideoFeedAdapter(
                        gameShortsList, activity.apiClient, userId,
                        ActivityCallback(activity, 5),
                        MainActivityShortsCallback(activity, 1),
                        MainActivityShortsCallback(activity, 2),
                        MainActivityShortsCallback(activity, 3),
                        MainActivityShortsCallback(activity, 4),
                        MainActivityShortsCallback(activity, 5),
                        MainActivityShortsCallback(activity, 6),
                        MainActivityActionHandler(activity, 21),
                        ActivityDelegate(activity, 2),
                        MainActivityActionHandler(activity, 23),
                        ActivityCallback(activity, 3),
                        null,
                        null
                    )
                    activity.shortsAdapter = newAdapter
                    lRoot.pager.adapter = newAdapter
                } else {
                    sAdapter.pauseAll()
                    sAdapter.currentPosition = 0
                    sAdapter.posts = gameShortsList
                    sAdapter.notifyDataSetChanged()
                }
                activity.pendingToShorts = false
                activity.lastSelectedTab = 0
                lRoot.pager.setCurrentItem(0, false)
                lRoot.pager.post(MainActivityRunnable(activity, 3))
            } else {
                // With no post there is nothing to show, so the failure is only reported.
                Toast.makeText(activity, "Gagal memuat shorts: ${err.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private suspend fun countView() {
        val counted = activity.apiClient.postPostView(post!!.id, userId)
        // The count goes up locally only when the server reports that the view was counted.
        if (counted) post.viewsCount += 1
    }

    companion object {
        const val KIND_FOLLOW: Byte = 0
        const val KIND_LIKE: Byte = 1
        const val KIND_SAVE: Byte = 2
        const val KIND_LOAD_SHORTS: Byte = 3
    }
}
