/*
 * Stands in for ironSource LevelPlay internals in package unnamed that the app's merged dispatchers TaskDispatcher
 * and DispatchTask cast to: the auction (state, response, runner, trackers and event ids), the SDK context and
 * logger, the ad unit's show path, the rewarded ad's listener holder and readiness, the ad web view controller, the
 * SDK config loader and the impression-listener subscription. Called members only; nothing here runs in this app.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import org.json.JSONObject

/**
 * Compile-time shapes of the auction, tracker, logger, ad unit, rewarded listener holder, web view
 * controller, config loader and impression subscription types. Each method either has an empty
 * body or returns null, false, a new JSON object, the object itself or its message argument, so
 * nothing is tracked, logged, shown, loaded or dispatched. Readiness here always reports not
 * ready, and the impression filter setting is fixed at false.
 */
interface CompletionCallback

interface EventSink2 {
    fun track(event: Enum<*>?, params: Map<*, *>?)
}

enum class AdEventType {
    AD_READY_TRUE, AD_READY_FALSE, TROUBLESHOOT_SHOW, COLLECT_TOKENS_FAILED, AUCTION_SUCCESS,
    TROUBLESHOOT_AUCTION_ROUND_ENDED, TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR
}

enum class Logger2 {
    INTERNAL, CALLBACK, API;

    fun info(message: String?) {}

    fun log(message: String?) {}
    fun logError(message: String?) {}
    fun error(message: String?) {}
    fun logError(message: String?, error: Throwable?) {}
    fun verbose(message: String?) {}
    fun debug(message: String?) {}
}

class TokenEventTracker {
    @JvmField var reporter: Any? = null
}

class AuctionTracker {
    @JvmField var reporter: EventSink2? = null
}

class EventTracker {
    @JvmField var sink: Any? = null

    fun createBaseObject() = JSONObject()
    fun getDispatcher() = this
    fun send(event: Any?) {}

    fun track(event: Any?) {}

    companion object {
        private val instance = EventTracker()

        @JvmStatic fun getInstance() = instance
    }
}

open class SdkComponent {
    class Troubleshoot {
        @JvmField var reporter: Any? = null

        fun reportContinuationError(reason: String?, auctionId: String?, itemCount: Int) {}
        fun reportShowError(message: String?) {}
    }

    class Trackers {
        @JvmField val tokens = TokenEventTracker()
        @JvmField val troubleshoot = Troubleshoot()
        @JvmField val auction = AuctionTracker()
    }

    @JvmField val trackers = Trackers()

    companion object {
        @JvmStatic fun buildLogMessage(context: SdkContext?, message: String?, depth: Int): String? = message
    }
}

class SdkContext : SdkComponent() {
    class Configs {
        fun current(): SdkConfigResponse? = null
    }

    @JvmField val configs = Configs()
}

class AuctionContext {
    @JvmField var sdkContext: Any? = null
}

class AuctionItem {
    @JvmField var id: String? = null
}

class AuctionResponse {
    @JvmField var metadata: JSONObject? = null
    @JvmField var recoveryError: String? = null
    @JvmField var items = ArrayList<Any?>()
    @JvmField var auctionId: String? = null
    @JvmField var adUnit: AdUnit? = null
    @JvmField var genericParams: JSONObject? = null
    @JvmField var trials = 0
    @JvmField var duration = 0L
    @JvmField var errorCode: Short = 0
    @JvmField var waterfallConfig: WaterfallConfig? = null
    @JvmField var auctionTrial = 0
    @JvmField var recoveryErrorReason: String? = null
    @JvmField var recoveryErrorCode: Short = 0
    @JvmField var configuration: JSONObject? = null
    @JvmField var waterfallItems: Any? = null
    @JvmField var auctionExtras: Any? = null
    @JvmField var auctionFlags: Any? = null
}

interface AuctionResult {
    fun onResult(response: AuctionResponse)
    fun onError(errorInfo: ErrorInfo)
    fun onIndexChanged(index: Int)
}

class AuctionState {
    @JvmField var context: SdkContext? = null
    @JvmField var round = 0
    @JvmField var runner: Any? = null
}

class AuctionRunner {
    fun handleFailure(context: AuctionContext?, result: AuctionResult?) {}
    fun continueAuction(result: AuctionResult?, continuation: String?, adUnit: AdUnit?) {}
}

open class BaseAdUnit {
    class Settings {
        @JvmField var adType: Any? = null
    }

    @JvmField val sdk = SdkComponent()
    @JvmField val settings = Settings()

    fun formatLogMessage(message: String?): String? = message
    fun notifyShowFailed(error: Any?, message: String?) {}
}

class AdUnit : BaseAdUnit() {
    @JvmField var itemId: String? = null
}

object ShowErrors {
    @JvmStatic fun fromAdType(adType: Any?): Any? = null
}

open class AdReadiness {
    open fun isReady(): Boolean = false
}

class ReadinessWithReason : AdReadiness() {
    @JvmField var reason: String? = null
}

class RewardListenerHolder {
    class Telemetry {
        @JvmField val readinessTracker = EventTracker()
        @JvmField val troubleshootTracker = EventTracker()
    }

    class Services {
        @JvmField val telemetry = Telemetry()
    }

    class Troubleshooter {
        fun show(activity: Activity?) {}
    }

    @JvmField var rewardListener: LevelPlayRewardedAdListener? = null
    @JvmField var listener: LevelPlayRewardedAdListener? = null
    @JvmField val services = Services()
    @JvmField val troubleshooter = Troubleshooter()
}

class TroubleshootAccessor {
    fun attach(activity: Activity?) {}

    companion object {
        private val instance = TroubleshootAccessor()

        @JvmStatic fun getInstance() = instance
    }
}

class OverlayContainer(context: Context) : FrameLayout(context)

interface LogSink {
    fun logError(message: String?)
}

class WebViewOptions(kind: Byte) {
    @JvmField var context: Any? = null
    @JvmField var valid = false
    @JvmField var error: Any? = null
}

class AdWebView(context: Context, options: WebViewOptions) : WebView(context)

class WebViewClientAdapter(controller: AdWebViewController?, kind: Byte) : WebViewClient()

object WebViewUtils {
    @JvmStatic fun applySettings(webView: WebView?) {}
}

abstract class AdWebViewController : DownloadListener {
    @JvmField var webView: AdWebView? = null
    @JvmField var chromeClient: WebChromeClient? = null
    @JvmField var logSink: LogSink? = null

    fun setUpWebView(context: Context?, webView: WebView?) {}
    fun attachWebView(webView: WebView?) {}
    fun resume() {}
    fun pause() {}
}

class ConfigData

class ConfigResult(@JvmField val container: Any?)

class SdkConfigResponse(@JvmField val data: ConfigResult?)

class AdAction() {
    constructor(config: Any?, context: Any?, holder: Any?, listener: Any?) : this()

    fun deliver(result: Any?) {}
}

object ConfigLoader {
    @JvmField val handler: MultiPurposeHandler? = null

    @JvmStatic fun dispatch(response: SdkConfigResponse?, action: AdAction?) {}
}

class LoadFailure(error: LoadError?)

enum class InstanceKind {
    FIRST_INSTANCE
}

class ImpressionSubscriptionManager {
    class Settings {
        @JvmField val filterEnabled: Lazy<Boolean> = lazyOf(false)
    }

    @JvmField var allowedIds: Set<*>? = null
    @JvmField val pendingSubscriptions: MutableList<Any?> = ArrayList()
    @JvmField val settings = Settings()
    @JvmField val reporter = EventTracker()
}

class ImpressionListenerAdapter(listener: LevelPlayImpressionDataListener?)

object ImpressionDispatcherHolder

object ImpressionDispatcher {
    @JvmStatic fun addListener(listener: ImpressionListenerAdapter?) {}
}
