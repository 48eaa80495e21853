/*
 * Turns a post into a loadable video URL. The server refresh is tried first, and only a blank
 * result sends the link through the local rule engine. Resolution runs on the caller's dispatcher,
 * and both outcomes are switched to the main thread. Headers come only from the rule engine, so a
 * server-refreshed URL plays with an empty header map.
 */
package unnamed

import android.view.View
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.extractor.rules.RuleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves a playable URL and headers for a post. It tries the server-side
 * refresh first and then the local rule engine. The result goes to
 * [runPostLoad], or to [runFallback] when nothing could be resolved or a
 * step failed.
 */
internal class PostMediaResolver(
    private val post: Post,
    private val feedHost: VideoFeedAdapter,
    private val url: String,
    private val holder: ReelViewHolder,
    private val position: Int
) {
    suspend fun resolve() {
        var videoUrl = ""
        var videoHeaders: Map<String, String> = emptyMap()

        try {
            val postId = post.id
            if (!postId.isNullOrBlank()) {
                // A failed or blank refresh is not treated as an error here; it just leaves
                // videoUrl empty.
                val refreshResult = feedHost.api.refreshPostOnServer(postId, url)
                refreshResult.getOrNull()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { videoUrl = it }
            }

            if (videoUrl.isBlank()) {
                val ruleManager = RuleManager.getInstance(holder.itemView.context)
                val media = ruleManager.resolveUrl(url, HttpClientProvider.getClient())
                val firstChild = media.children.getOrNull(0)
                videoUrl = when {
                    // The download URL is preferred over the stream URL, the opposite order to
                    // StreamUrlResolver.
                    firstChild?.downloadUrl?.isNotBlank() == true -> firstChild.downloadUrl
                    firstChild?.streamUrl?.isNotBlank() == true -> firstChild.streamUrl
                    else -> media.resolvedUrl
                }
                videoHeaders = firstChild?.headers?.takeIf { it.isNotEmpty() } ?: media.headers
            }

            if (videoUrl.isNotBlank()) {
                withContext(Dispatchers.Main) { runPostLoad(holder, videoUrl, post, position, videoHeaders) }
            } else {
                // Code 0 means every step ran yet no URL came out; the catch below passes 1.
                withContext(Dispatchers.Main) { runFallback(holder, 0) }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { runFallback(holder, 1) }
        }
    }
}

private fun runPostLoad(holder: ReelViewHolder, url: String, post: Post, position: Int, headers: Map<String, String>) =
    PostLoadContinuation(holder, ErrorHolder().apply { value = url }, post, position, ErrorHolder().apply { value = headers }, null).invokeSuspend(Unit)

private fun runFallback(holder: ReelViewHolder, code: Int) {
    holder.progressBar.visibility = View.GONE
    holder.showError(if (code == 0) "Video tidak dapat diputar" else "Gagal memuat video")
}
