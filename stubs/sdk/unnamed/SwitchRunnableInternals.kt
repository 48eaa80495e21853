/*
 * Stands in for library and SDK internals that the merged SwitchRunnable's roles use: media3 ListenerSet's
 * private listener holder, an ad SDK's web-view ad registry (controller, entries, format), androidx.browser's
 * custom-tabs callback holder and an SDK's payload consumer. Called members only; the libraries run their own
 * copies and nothing here runs in this app.
 */
package unnamed

import android.os.Bundle
import androidx.media3.common.FlagSet

class ListenerHolder(@JvmField val listener: Any?) {
    @JvmField var released = false
    @JvmField val flags = FlagSet.Builder()
    @JvmField var needsFlush = false
}

enum class AdFormatType { INTERSTITIAL, REWARDED, BANNER }

class AdEntry

class AdRegistry {
    fun findAd(format: AdFormatType, adUnitId: String): AdEntry? = null

    companion object {
        @JvmStatic fun listenerFor(entry: AdEntry?): AdEventListener? = null
    }
}

class AdController {
    @JvmField val adRegistry = AdRegistry()
    @JvmField var callbacks: AdClientErrorNotifier? = null
    @JvmField var listenerHolder: AdListenerHolder? = null
}

open class NavigationCallback { open fun onNavigationEvent(event: Int, extras: Bundle?) {} }

class CustomTabsCallbackHolder { @JvmField val callback = NavigationCallback() }

class DispatchPayload

interface PayloadConsumer { fun consume(code: Int, payload: DispatchPayload) }
