/*
 * Stands in for the SDK internals in package unnamed that CallbackDispatcher's kinds call: LevelPlay's new-API init
 * (init config and request, legacy formats and their mapper, error info, init events, the mediation core with its
 * provider, utilities, legacy state, cached init response and settings, network manager, server config state,
 * rewarded-video manager, metadata store, init task runner and tasks), IronSource's adapter metadata, an ad SDK's
 * view holder, and emoji2's font-provider loader (absent here). Called members only; nothing here runs in this app.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

class SignalFetcher(@JvmField val context: Context?) { fun fetch(refresh: Boolean): AsyncResult? = null }

class FontLoader {
    @JvmField val lock = Any()
    @JvmField var executor: ThreadPoolExecutor? = null

    fun load(callback: FontLoadCallback?) {}
}

class FontProviderHolder(@JvmField val loader: FontLoader) {
    companion object {
        @JvmStatic fun create(context: Context?): FontProviderHolder? = null
    }
}

class FontLoadCallback(@JvmField val callback: AdIntent?, @JvmField val executor: ThreadPoolExecutor?)

class InitConfig(@JvmField val appKey: String?, @JvmField val userId: String?)
class LegacyAdFormat

object AdFormatMapper {
    @JvmStatic fun fromLegacy(format: LegacyAdFormat?) = AdUnitConfig()
}

class PositionHolder {
    companion object {
        @JvmStatic fun elapsedMillis(holder: PositionHolder?) = 0L
    }
}

class InitRequest(@JvmField val appKey: String?, @JvmField val userId: String?, @JvmField val adUnits: ArrayList<*>)
class InitErrorInfo(@JvmField val code: Int, @JvmField val reason: String?)

enum class InitEventType { SDK_INIT_FAILED, FIRST_INSTANCE }

object InitEventLogger {
    @JvmStatic fun log(type: InitEventType?, data: JSONObject?) {}
}

class TrackingEvent(@JvmField val id: Int, @JvmField val data: JSONObject?)

class AdViewHolder {
    @JvmField var pendingView: View? = null
    @JvmField var pendingLayoutParams: FrameLayout.LayoutParams? = null
}

class StartupTask : Runnable {
    override fun run() {}
}

class InitResponse {
    class Config { @JvmField val settings: Any? = null }

    @JvmField val config = Config()
}
class SettingsWrapper(@JvmField val value: Any?)

class CacheSettings {
    @JvmField val initTimeout = 0
    @JvmField val initRetries = 0
    @JvmField val cacheRefreshHours = 0L
}

class MediationCore {
    class LifecycleTracker { fun attach(context: Context?) {} }
    class ConfigStore { fun apply(settings: CacheSettings?) {} }
    class CacheManager { fun schedule(context: Context?, delayMillis: Long) {} }

    @JvmField var userId: String? = null
    @JvmField var appKey: String? = null
    @JvmField var sessionId: String? = null
    @JvmField var adQualityConfig: Any? = null
    @JvmField val lifecycleTracker = LifecycleTracker()
    @JvmField val firstInit: AtomicBoolean? = AtomicBoolean(true)
    @JvmField val requestedAdUnits = ArrayList<AdUnitConfig>()
    @JvmField val initializedAdUnits = ArrayList<AdUnitConfig>()
    @JvmField val configStore = ConfigStore()
    @JvmField val cacheManager = CacheManager()
    @JvmField val eventNotifier = AdErrorNotifier(0.toByte())
    @JvmField var pendingInitEvent = false
    @JvmField var initEventCount = 0
    @JvmField var initFinished = false
    @JvmField var lastResponse: InitResponse? = null
    @JvmField var oldApiLoader: Any? = null

    fun registerReceivers(context: Context?) {}
    fun sendInitEvent(retry: Boolean, count: Int, data: JSONObject?, first: Boolean) {}
    fun addAdUnits(retry: Boolean, fromInit: Boolean, adUnits: Array<out AdUnitConfig>) {}
    fun deliverResponse(response: InitResponse?) {}

    companion object {
        @JvmStatic fun validateAppKey(appKey: String?) = WebViewOptions(0.toByte())
        @JvmStatic fun loadCachedResponse(context: Context?, appKey: String?): InitResponse? = null
    }
}

object MediationCoreProvider { @JvmField val core = MediationCore() }

object MediationUtils {
    @JvmField val initialized = AtomicBoolean()

    @JvmStatic fun buildEventData(kind: Int, flag: Boolean) = JSONObject()
    @JvmStatic fun logAdapter(message: String?) {}
}

object LegacyInitState {
    @JvmField var active: Boolean? = null
    @JvmField var stage = 1
}

class ConnectivityTracker { fun start(context: Context?) {} }

object SdkVersion { const val VERSION = "" }
object SelectionFlag { @JvmStatic fun current() = 0 }

class MetaDataStore {
    @JvmField val values = ConcurrentHashMap<String, Any?>()

    companion object {
        private val instance = MetaDataStore()
        @JvmStatic fun getInstance() = instance
    }
}

class ServerConfigState {
    fun setState(state: Int) {}

    companion object {
        private val instance = ServerConfigState()
        @JvmStatic fun getInstance() = instance
    }
}

object RewardedVideoManager { @JvmField var listener: Any? = null }

class RewardedVideoTask(manager: RewardedVideoManager?, kind: Byte) : Runnable {
    override fun run() {}
}

class NetworkManager {
    fun registerCallbacks(context: Context?) {}
    fun startMonitoring(context: Context?) {}
}

object Networking { @JvmField val manager = NetworkManager() }

class UnexpectedStateException : RuntimeException()

class InitTaskRunner {
    @JvmField val handler: MultiPurposeHandler? = null

    companion object {
        @JvmField val instance = lazy { InitTaskRunner() }
    }
}

class InitCompletionCallback(@JvmField val action: AdAction?)

class InitTask(runner: InitTaskRunner?, callback: InitCompletionCallback?, flag: Boolean, context: Context?, request: InitRequest?, kind: Byte) : Runnable {
    override fun run() {}
}

class AdapterMetaData { @JvmField val values = HashMap<String, Any?>() }
