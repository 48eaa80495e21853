/*
 * Runs one of two post actions for the search screen, chosen by which public constructor built the
 * object. Both constructors take the same three values; their argument order alone sets mode 0 or
 * 1.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.SearchActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Post action run from the search screen: a like when built with
 * (activity, post, searchQuery), a save to Cloud Drive when built with
 * (activity, searchQuery, post).
 */
class SearchPostCoroutine private constructor(
    private val activity: SearchActivity,
    private val post: Post,
    private val searchQuery: String,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: SearchActivity, post: Post, searchQuery: String) : this(activity, post, searchQuery, 0)

    /**
     * Overload resolution tells the two constructors apart by whether a String or a Post comes
     * second.
     */
    constructor(activity: SearchActivity, searchQuery: String, post: Post) : this(activity, post, searchQuery, 1)

    @Suppress("UNUSED_PARAMETER")
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> like()
            else -> saveToDrive()
        }
    }

    /** Sends a "like" reaction; the result is ignored. */
    private suspend fun like() {
        // The like call passes post id first, while savePostToDrive takes searchQuery first.
        activity.apiClient.toggleLikePost(post.id, searchQuery, "like")
    }

    /** Saves the post to Cloud Drive and reports the outcome in a toast. */
    private suspend fun saveToDrive() {
        val result = activity.apiClient.savePostToDrive(searchQuery, post.id)
        result.onSuccess { entry ->
            post.isSavedToDrive = true
            // Redraws every row, since this object holds no position for the changed post.
            activity.postAdapter.notifyDataSetChanged()
            Toast.makeText(activity, "✅ '${entry.name}' disimpan ke Cloud Drive!", Toast.LENGTH_SHORT).show()
        }.onFailure { error ->
            Toast.makeText(activity, "Gagal menyimpan: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
