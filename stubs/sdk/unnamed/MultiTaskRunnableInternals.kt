/*
 * Stands in for LevelPlay (IronSource mediation) internals that the merged MultiTaskRunnable's roles use: the init
 * request handler (session/user-id holders, identifiers, init URL/body, HTTP results, decryption, cached response,
 * init results and errors), the init-result applier (service container, ad configuration and its settings, capping,
 * rewards, ad-unit factories, config observers, filter manager, context provider holder, finish task and delayed
 * scheduler, background task), the native ad load (adapter, component holder, request, callback), the auction
 * success/failure handlers (loading config, load grace, auction data, waterfall, events and result history,
 * fallback loader) and the view visibility checker. Called members only; nothing is fetched or reported here.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import com.ironsource.mediationsdk.r
import com.unity3d.mediation.LevelPlayInitListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.DurationUnit

class InitServices {
    @JvmField var userIdHolder: Any? = UserIdHolder()
    @JvmField var identifierProvider: Any? = CustomIdentifierProvider()
}
class InitHandler {
    @JvmField var initStartTime = 0L
    @JvmField val services = InitServices()
}
interface InitResultListener {
    fun onSuccess(result: InitResult)
    fun onFailure(error: InitError)
}
class SessionParams {
    fun put(key: String, value: Any?) {}
    companion object { @JvmStatic fun getInstance() = SessionParams() }
}
class UserIdHolder { fun setUserId(userId: String?) {} }
class SharedState {
    @JvmField var data: Any? = ConcurrentHashMap<Any, Any>()
    fun onWaterfallReady(waterfall: Waterfall) {}
    companion object { @JvmStatic fun getInstance() = SharedState() }
}
object DeviceIdentifiers { fun getAdvertisingId(context: Context): String? = null }
class CustomIdentifierProvider { fun getIdentifier(context: Context): String? = null }
object InitUrlBuilder {
    @JvmStatic fun buildInitUrl(context: Context, appKey: String?, userId: String?, identifier: String?, extra: Any?, secure: Boolean) = ""
}
object InitRequestBody { @JvmStatic fun build() = JSONObject() }
open class HttpResult() { constructor(body: String?, message: String?, code: Int, durationMs: Long) : this() }
class HttpFailure(private val message: String, private val networkError: Boolean) : HttpResult() {
    fun getMessage() = message
    fun isNetworkError() = networkError
}
class HttpSuccess(@JvmField val body: String) : HttpResult()
object HttpClient { @JvmStatic fun post(url: String, body: String): HttpResult = HttpFailure("", true) }
class NoMatchingBranchException : RuntimeException()
class InitError(@JvmField val code: Int, @JvmField val reason: String?)
class InitFailure(@JvmField val error: InitError)
class InitSuccess(@JvmField val config: AdsConfig)
class InitResult(@JvmField val config: AdsConfig)
object EventDataBuilder {
    @JvmField val initialized = AtomicBoolean()
    @JvmStatic fun build(kind: Int, flag: Boolean) = JSONObject()
}
object CryptoUtils {
    @JvmStatic fun decrypt(key: String?, data: String): String? = null
    @JvmStatic fun decryptAndDecompress(key: String?, data: String): String? = null
}
object EncryptionKeys { fun getKey(): String? = null }
object CachedResponseStore {
    @JvmStatic fun clear() {}
    @JvmStatic fun load(context: Context, appKey: String?): ServerResponse? = null
}
class AdUnitSettingsSet {
    @JvmField var rewarded: Any? = null
    @JvmField var interstitial: Any? = null
    @JvmField var banner: Any? = null
}
class AdsConfig(@JvmField val response: Any?) {
    @JvmField var settings: Any? = ConfigSettings()
    constructor(context: AdUnitContext, format: AdFormatType, providers: List<*>?, manager: Any?) : this(null)
    fun load() {}
}
class SdkError(@JvmField val code: Int, @JvmField val message: String?)
object InitErrors { @JvmStatic fun usingCachedResponse(appKey: String?, userId: String?) = SdkError(0, null) }
enum class InstanceType { FIRST_INSTANCE }
class TrackedEvent(@JvmField val id: Int, @JvmField val data: JSONObject?)
class ServiceContainerCompanion
class ServiceContainer {
    @JvmField val placementCappingManager: Lazy<Any?> = lazyOf(PlacementCappingManager())
    @JvmField val rewardRegistry: Lazy<Any?> = lazyOf(RewardRegistry())
    @JvmField val firstConfigObserver: Lazy<Any?> = lazyOf(null)
    @JvmField val secondConfigObserver: Lazy<Any?> = lazyOf(null)
    @JvmField val filterManager: Lazy<Any?> = lazyOf(FilterManager())
    fun eventTracker() = EventTracker()
    fun initState() = InitState()
    fun adUnitCapping() = AdUnitCappingManager()
    fun remoteSettings() = RemoteSettings()

    companion object Holder { @JvmField val Companion = ServiceContainerCompanion() }
}
class InitState {
    @JvmField var initCompleted = false
    @JvmField var currentConfig: Any? = null
}
class AdConfiguration(@JvmField val config: AdsConfig) {
    @JvmField var versionInfo: Any? = null
    fun getProviders(format: AdFormatType): List<Any?> = emptyList()
}
class ExtraSettings {
    @JvmField var entryList: JSONArray? = null
    @JvmField var backgroundTaskEnabled = false
}
class ConfigSettings {
    @JvmField var general: Any? = GeneralSettings()
    @JvmField var adFormats: Any? = HashMap<Any, Any>()
}
object ExternalSdkInitializer { @JvmStatic fun initialize(context: Context) {} }
class PlacementCappingManager { fun createCapping(name: String, format: AdFormatType, type: Int, config: CappingConfig): Any? = null }
class AdUnitCappingManager { fun createCapping(adUnitId: String, type: Int, config: CappingConfig): Any? = null }
class AdUnitResultCollector { fun collect(adUnitId: String, result: Any?, type: Int) {} }
class DeliverySettings { @JvmField var enabled = false }
class CappingConfig(@JvmField val enabled: Boolean?, @JvmField val limit: Int?, @JvmField val unit: Int)
class PacingSettings {
    @JvmField var enabled: Any? = null
    @JvmField var interval: Any? = null
}
class RewardSettings {
    @JvmField var name: Any? = null
    @JvmField var amount: Any? = null
}
class PlacementSettings {
    @JvmField var delivery: DeliverySettings? = null
    @JvmField var capping: CappingConfig? = null
    @JvmField var pacing: PacingSettings? = null
    @JvmField var placementReward: RewardSettings? = null
    @JvmField var adUnitReward: RewardSettings? = null
}
class RewardRegistry {
    @JvmField val placementRewards = HashMap<String, Any?>()
    @JvmField val adUnitRewards = HashMap<String, Any?>()
}
object RewardValidator { @JvmStatic fun validate(name: String?, amount: Int?): Any? = null }
class ResultFailure
class ValidatedReward
/**
 * exceptionOrNull always gives null in this stub, whatever result is passed; Kotlin's
 * Result.exceptionOrNull instead returns the stored Throwable when the Result is a failure and
 * null only on success.
 */
object ResultUtils { @JvmStatic fun exceptionOrNull(result: Any?): Throwable? = null }
class FullscreenAdSettings
class BannerSettings
enum class AdUnitType { REWARDED_VIDEO, INTERSTITIAL, BANNER }
class RewardedAdManager
class InterstitialAdManager
class BannerAdManager
object RewardedAdFactory { @JvmStatic fun create(info: AdRequestInfo, configuration: AdConfiguration, flag: Boolean) = RewardedAdManager() }
object InterstitialAdFactory { @JvmStatic fun create(info: AdRequestInfo, configuration: AdConfiguration, flag: Boolean) = InterstitialAdManager() }
class BannerRequestInfo(requestId: UUID, placement: String, a: Any?, b: Any?, c: Any?, mask: Int)
object BannerAdFactory { @JvmStatic fun create(info: BannerRequestInfo, configuration: AdConfiguration, flag: Boolean) = BannerAdManager() }
class AdUnitLogger(@JvmField val adUnit: AdUnitType?) {
    companion object { @JvmStatic fun format(context: AdUnitContext?, message: String?, level: Int) = "" }
}
open class EventSender { open fun send(id: EventId, data: Map<*, *>) {} }
class TroubleshootReporter { @JvmField var sender: Any? = EventSender() }
class AuctionReporter { @JvmField val sender = EventSender() }
class AdUnitEvents {
    @JvmField val troubleshootReporter = TroubleshootReporter()
    @JvmField val auctionRecords = ArrayList<Any?>()
    @JvmField val auctionReporter = AuctionReporter()
}
class ResultBuffer {
    @JvmField val results = CopyOnWriteArrayList<Any?>()
    @JvmField var maxSize = 0
}
class AdUnitContext(logger: AdUnitLogger?, manager: Any?) {
    @JvmField val events = AdUnitEvents()
    @JvmField val resultHistory = ResultHistory()
}
interface ConfigObserver { fun onConfigReceived(configuration: AdConfiguration) }
class FilterManager { @JvmField val logger = AdLogger.INTERNAL }
class RemoteSettings {
    @JvmField val filterEnabled: Lazy<Any?> = lazyOf(false)
    fun getJson() = JSONObject()
}
class ContextProviderHolder {
    @JvmField var provider: Any? = ContextProvider.getInstance()
    companion object { @JvmStatic fun getInstance() = ContextProviderHolder() }
}
class WeakContextProvider(activity: Activity?, context: Context?) { companion object }
class InitLock { companion object { @JvmField val LOCK = Any() } }
interface InitCompletionListener
class SdkInitializer
class FinishInitTask(configuration: AdConfiguration, listener: InitCompletionListener?, delayMillis: Long, callback: LevelPlayInitListener?) {
    fun invoke() {}
}
class InvokeRunnable(task: Any?, kind: Byte) : Runnable { override fun run() {} }
class DelayedScheduler {
    @JvmField val handler = Handler(Looper.getMainLooper())
    fun schedule(task: Runnable, delay: Long, handler: Handler) {}
}
object DurationConstants { @JvmField val DEFAULT = 0 }
/**
 * The value comes back as the same plain Long and the unit is ignored here, unlike Kotlin's
 * toDuration, which builds a Duration of that many units of the given DurationUnit.
 */
object DurationUtils { @JvmStatic fun toDuration(value: Long, unit: DurationUnit) = value }
object ClockSource
class SdkBackgroundTask(tracker: Any?, clock: Any?, services: Any?, executor: ThreadPoolExecutor?) { fun start(context: Context) {} }
class NativeAdAdapter {
    @JvmField var nativeAd: Any? = null
    fun buildLoadParams(source: String?, ext: JSONObject?) = JSONObject()
}
class ValueHolder { @JvmField var value: Any? = null }
class NativeAdComponent
class NativeAdRequest(uuid: String, component: Any?) {
    @JvmField var listener: Any? = null
    constructor(uuid: String, base: NativeAdRequest, callback: Any?) : this(uuid, base as Any?)
    fun load(activity: Activity, params: JSONObject) {}
}
class NativeAdCallback(collector: ResultCollector, listener: r?, kind: Byte)
object Exceptions { @JvmStatic fun illegalArgument(message: String) {} }
object ErrorHelper {
    @JvmStatic fun unreachable() {}
    @JvmStatic fun nullPointer(message: String) {}
}
class LoadGrace(@JvmField val duration: Long)
class AuctionSettings { @JvmField var fallbackEnabled = false }
class LoadingConfig {
    @JvmField var loadGrace: LoadGrace? = null
    @JvmField var showPriorityEnabled = false
    @JvmField var parallelLoad = 0
    @JvmField var bidderExclusive = false
    @JvmField val auctionSettings = AuctionSettings()
    fun describe() = ""
    fun getRequestInfo() = AdRequestInfo(null, null, null)
}
class WaterfallConfig
class AuctionData(auctionId: String?, genericParams: JSONObject?, config: WaterfallConfig?, trial: Int, serverData: String?)
class Waterfall {
    @JvmField val items = ArrayList<Any?>()
    fun describe() = ""
}
class WaterfallItem {
    @JvmField var instanceName: String? = null
    @JvmField var loadResult: Any? = null
}
class AuctionRecord(data: AuctionData)
class AuctionHandler {
    @JvmField val adUnitContext = AdUnitContext(null, null)
    @JvmField val loadingConfig = LoadingConfig()
    fun buildWaterfall(items: Any?, extras: Any?, data: AuctionData, listener: AdLoadListener?, flags: Any?) = Waterfall()
    fun processFailedResponse() {}
}
class AuctionFailure {
    @JvmField var errorCode: Short = 0
    @JvmField var reason: String? = null
    @JvmField var response: Any? = null
    @JvmField var auctionTrial = 0
    @JvmField var serverData: String? = null
    @JvmField var duration = 0L
}
object StringFormat { @JvmStatic fun prefixed(value: Long, prefix: String) = prefix + value }
class FallbackWaterfallLoader(context: AdUnitContext, config: LoadingConfig) {
    fun load(state: SharedState, data: AuctionData, listener: AdLoadListener?) {}
}
interface SessionLoadListener { fun onLoadFailed(code: Int, message: String) }
class AdLoadSession {
    @JvmField var finished = false
    @JvmField var listener: SessionLoadListener? = null
}
class VisibilityChecker(@JvmField val view: View, @JvmField val logger: AdUnitLogger)
interface VisibilityCallback
object ViewVisibility { @JvmStatic fun isVisible(view: View, rect: Rect) = false }
class VisibleViewTask(checker: VisibilityChecker, holder: ValueHolder?, callback: VisibilityCallback?, kind: Byte) : Runnable { override fun run() {} }
class DeadObserverTask(checker: VisibilityChecker, holder: ValueHolder?, timeout: Long?, kind: Byte) : Runnable { override fun run() {} }
class LayoutVisibilityListener(checker: VisibilityChecker, holder: ValueHolder?, callback: VisibilityCallback?, timeout: Long?) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {}
}
