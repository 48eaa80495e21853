package unnamed

import android.content.Context
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.extractor.rules.RuleManager

/** Resolves a post's source link with the rule engine to a playable stream URL and its headers. */
object SourceExtractor {
    class Result(val success: Boolean, val streamUrl: String?, val headers: Map<String, String>, val errorMessage: String?)

    suspend fun extract(context: Context, url: String): Result = try {
        val media = RuleManager.getInstance(context).resolveUrl(url, ApiClient.httpClient)
        val c = media.children.getOrNull(0)
        Result(true, c?.streamUrl?.takeIf { it.isNotBlank() } ?: media.resolvedUrl, c?.headers?.takeIf { it.isNotEmpty() } ?: media.headers, null)
    } catch (e: Exception) {
        Result(false, null, emptyMap(), e.message)
    }
}
