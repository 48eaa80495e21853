/*
 * Resolves a URL through RuleManager's rules, using the shared HTTP client.
 */
package unnamed

import com.ixtafen.ravenlink.extractor.rules.RuleManager
import com.ixtafen.ravenlink.ui.ShortsPlayerActivity

suspend fun resolveShortsUrl(activity: ShortsPlayerActivity, url: String) =
    RuleManager.getInstance(activity).resolveUrl(url, HttpClientProvider.getClient())
