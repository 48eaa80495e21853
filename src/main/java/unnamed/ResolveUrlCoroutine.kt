/*
 * Packages a context and a URL as a suspend function object, so that resolving the URL through
 * RuleManager's extractor rules can be handed to a coroutine builder.
 */
package unnamed

import android.content.Context

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.extractor.rules.RuleManager

import kotlinx.coroutines.CoroutineScope

/** Resolves a URL through the extractor rules using the shared HTTP client. */
internal class ResolveUrlCoroutine(val context: Context, val url: String) : suspend (CoroutineScope) -> ExtractedMedia {
    /**
     * It returns whatever resolveUrl gives for this URL with the client from HttpClientProvider.
     */
    override suspend fun invoke(scope: CoroutineScope): ExtractedMedia {
        return RuleManager.getInstance(context).resolveUrl(url, HttpClientProvider.getClient())
    }
}
