/*
 * Stands in for one more copy of the IAB Open Measurement SDK (OMID) that an ad SDK bundles: the app-state
 * observer base, the ad session registry with its entries and publishers, and the JS command sender that
 * ActivityFocusTracker calls. Called members only; nothing here runs in this app.
 */
package unnamed

import android.view.View
import android.webkit.WebView
import java.lang.ref.WeakReference

abstract class AppStateObserver {
    abstract fun notifyStateChanged(foregrounded: Boolean)
    abstract fun hasFocusedWindow(): Boolean
}

class SessionPublisher(@JvmField val webView: WebView?, @JvmField val sessionId: String?)
class AdSessionEntry(@JvmField val publisher: SessionPublisher, @JvmField val viewRef: WeakReference<View>)

class AdSessionRegistry {
    @JvmField val adSessions = ArrayList<AdSessionEntry>()
    @JvmField val activeAdSessions = ArrayList<AdSessionEntry>()

    companion object { @JvmField val instance = AdSessionRegistry() }
}

object JsCommandSender {
    @JvmStatic fun send(webView: WebView?, command: String?, vararg args: Any?) {}
}
