/*
 * Resolves a post's media URL off the main thread and hands the result to the feed adapter, and
 * applies an ordered chain of settings migrations. Media resolution runs the lookup on IO, then
 * binds the media or shows it as unavailable on Main.
 */
package unnamed

import android.content.Context
import android.view.View
import com.ixtafen.ravenlink.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Menjalankan migrasi secara berurutan dan mencatat task cleanup untuk tiap migrasi yang dijalankan. */
private suspend fun migrateCleanupTasks(
    settings: Any?,
    repositories: List<CleanupRepository<out Any?>>,
    tasks: MutableList<CleanupTask>
): Any? {
    // The settings value is threaded through the loop, so each repository sees the output of the
    // previous migration.
    var s = settings
    for (repo in repositories) {
        @Suppress("UNCHECKED_CAST")
        val r = repo as CleanupRepository<Any?>
        if (r.shouldMigrate(s)) {
            // The task is recorded before migrating, so a repository whose migrate throws is still
            // listed.
            tasks += CleanupTask(r)
            s = r.migrate(s)
        }
    }
    return s
}

private suspend fun CoroutineScope.resolvePostMedia(
    context: Context,
    url: String,
    post: Post,
    adapter: PostFeedAdapter,
    holder: PostViewHolder
) {
    try {
        val (resolved, headers) = withContext(Dispatchers.IO) { SourceExtractor.extract(context, url).let { (it.streamUrl ?: "") to it.headers } }
        // A blank result is treated like a failure and never reaches post.mediaUrl or bindMedia.
        if (resolved.isBlank()) {
            withContext(Dispatchers.Main) { holder.bufferingProgress.visibility = View.GONE }
            return
        }
        post.mediaUrl = resolved
        val id = post.id
        if (!id.isNullOrBlank()) {
            // Caching runs as a sibling coroutine, so binding on Main does not wait for it.
            launch { adapter.apiClient.refreshPostMediaUrl(id, resolved) }
        }
        withContext(Dispatchers.Main) { adapter.playVideo(resolved, headers, holder, post) }
    } catch (e: Exception) {
        // Any exception from resolving, caching setup or binding ends in the same unavailable
        // state.
        withContext(Dispatchers.Main) { holder.bufferingProgress.visibility = View.GONE }
    }
}
