/*
 * Resolves a link with the rule engine and picks its first child's stream URL, then its download
 * URL, then the top-level resolved URL.
 */
package unnamed

import android.content.Context
import com.ixtafen.ravenlink.extractor.rules.RuleManager

/**
 * Runs the local rule-engine resolver on a single post URL and returns the
 * playable URL with its headers as a [Pair].
 */
internal class StreamUrlResolver(
    private val context: Context,
    private val url: String
) {
    suspend fun resolve(): Pair<String, Map<String, String>> {
        val rm = RuleManager.getInstance(context)
        val media = rm.resolveUrl(url, HttpClientProvider.getClient())
        val c = media.children.getOrNull(0)
        val playUrl = when {
            c?.streamUrl?.isNotBlank() == true -> c.streamUrl
            c?.downloadUrl?.isNotBlank() == true -> c.downloadUrl
            else -> media.resolvedUrl
        }
        // Non-empty child headers win; otherwise the media-level headers are returned.
        return Pair(playUrl, c?.headers?.takeIf { it.isNotEmpty() } ?: media.headers)
    }
}
