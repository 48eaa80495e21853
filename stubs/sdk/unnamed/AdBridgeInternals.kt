/*
 * Stands in for ad SDK internals in package unnamed that AdBridgeHolder's roles call: IronSource's ad-view
 * registry (controllers, sizes, main-looper tasks, open-url results), OMID's device state,
 * and Google Mobile Ads' rewarded-adapter listener, load futures with their callbacks, preloading-loader records, retry counter,
 * signal collector, JS engine callbacks and report URLs. Called members only; nothing here runs in this app.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import com.google.android.gms.ads.internal.client.zzdx
import com.google.android.gms.ads.rewarded.RewardItem
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.function.Supplier
import java.util.regex.Pattern
import org.json.JSONObject

class ConstantKey(@JvmField val kind: Byte)

class ConfigFlag(@JvmField val name: String, @JvmField val defaultValue: Any?) {
    fun get(): Any? = defaultValue

    companion object {
        @JvmStatic fun create(name: String, defaultValue: Any?) = ConfigFlag(name, defaultValue)
    }
}

// IronSource ad views
class AdViewSize @JvmOverloads constructor(@JvmField val width: Int = 0, @JvmField val height: Int = 0, @JvmField val label: String = "")

interface AdViewHandler {
    fun handleAction(actionName: String, successCallback: String, failureCallback: String)
    fun handleEvent(params: JSONObject, successCallback: String, failureCallback: String)
}

interface ControllerListener

class AdViewController(listener: ControllerListener, context: Context, id: String, size: AdViewSize) : AdViewHandler {
    @JvmField var deviceState: JSONObject? = null
    override fun handleAction(actionName: String, successCallback: String, failureCallback: String) {}
    override fun handleEvent(params: JSONObject, successCallback: String, failureCallback: String) {}
    fun destroy(successCallback: String?, failureCallback: String?) {}
    fun reportVisibility(params: JSONObject?, successCallback: String?, failureCallback: String?) {}
}

object DeviceStatus {
    @JvmStatic fun collect(context: Context) = JSONObject()
}

object MainLooperPoster {
    @JvmField val handler = Handler(Looper.getMainLooper())
}

class AdViewTask(first: Any?, second: Any?, third: Any?, fourth: Any?) : Runnable {
    override fun run() {}
}

class UrlRequest(@JvmField val url: String) {
    @JvmField var packageName: String? = null
}

open class AdIntent {
    open fun fail(error: Throwable?) {}

    companion object {
        @JvmStatic fun create(code: Int, first: Any?, second: Any?) = AdIntent()
    }
}

object SuccessResult {
    @JvmField val SUCCESS = AdIntent()
}

// OMID device state
object JsonRects {
    @JvmStatic fun create(x: Int, y: Int, width: Int, height: Int) = JSONObject()
}

object DeviceCategory {
    const val TELEVISION = 1
}

object DeviceCategorySwitch {
    @JvmField val map = intArrayOf(1, 0, 0)
}

// Google Mobile Ads: rewarded adapter listener
interface RewardedAdListener {
    @Throws(RemoteException::class) fun onAdClosed()
    @Throws(RemoteException::class) fun onAdFailedToShow(error: Any?)
    @Throws(RemoteException::class) fun onAdOpened()
    @Throws(RemoteException::class) fun onUserEarnedReward(item: RewardItemWrapper)
    @Throws(RemoteException::class) fun onVideoComplete()
    @Throws(RemoteException::class) fun onVideoStart()
    @Throws(RemoteException::class) fun onAdClicked()
    @Throws(RemoteException::class) fun onAdImpression()
    @Throws(RemoteException::class) fun onRewarded()
}

class RewardItemWrapper(@JvmField val item: RewardItem)

object ThreadChecks {
    @JvmStatic fun checkMainThread(message: String) {}
}

// Google Mobile Ads: timing records and load futures
class TimingRecord(@JvmField val start: Long, @JvmField val end: Long, @JvmField val elapsed: Long)

class QueueFullException : Exception()

object MissingRecord {
    @JvmField val SUPPLIER = Supplier<RuntimeException> { NoSuchElementException() }
}

class WebViewHolder(@JvmField val key: Any?) {
    @JvmField var owner: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
}

class RequestSourceKey

class SourceHolder

class RequestSource(@JvmField val variant: Int) {
    @JvmField var holder: SourceHolder? = null
    fun build(): Any? = null
    fun request() = PendingCall()
}

class PendingCall {
    fun addCallbacks(onValue: Any?, onError: Any?) {}
}

class ResultFuture : com.google.common.util.concurrent.AbstractFuture<Any?>()

class FutureValueCallback(@JvmField val future: ResultFuture, @JvmField val kind: Byte)

class FutureErrorCallback(@JvmField val future: ResultFuture, @JvmField val kind: Byte)

class RequestSpec {
    fun resolve(key: RequestSourceKey?) = RequestSource(0)
}

class AdMetadata {
    fun urls(): Any? = null
}

open class AdFuture : AsyncResult

open class FutureWrapper : AdFuture() {
    companion object {
        @JvmStatic fun wrap(value: Any?) = FutureWrapper()
        @JvmStatic fun from(future: Any?) = FutureWrapper()
    }
}

class ResultCollector { fun collect(result: Any?, name: String?, format: Any?, type: Int) {} }

class CatchHandler(collector: ResultCollector, metadata: AdMetadata, kind: Byte)

class Mapper(collector: ResultCollector, kind: Byte)

object InlineExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}

/**
 * Each method ignores its inputs and returns a new AdFuture or FallbackFuture, so no value, error,
 * fallback or timeout passes through. Guava's Futures helpers of the same shapes differ: they take
 * their result from the given future or value.
 */
object FutureOps {
    @JvmStatic fun catching(future: AdFuture, handler: Any?, executor: Executor) = AdFuture()
    @JvmStatic fun transform(future: AdFuture, mapper: Any?, executor: Executor) = AdFuture()
    @JvmStatic fun submit(executor: Executor, task: Any?) = AdFuture()
    @JvmStatic fun catching(future: AsyncResult?, type: Class<*>, fallback: Any?, executor: Executor) = FallbackFuture()
    @JvmStatic fun withTimeout(future: AsyncResult?, timeout: Int, unit: TimeUnit, executor: ScheduledExecutorService): AsyncResult =
        AdFuture()
    @JvmStatic fun withTimeout(future: AsyncResult?, timeout: Long, unit: TimeUnit, executor: ScheduledExecutorService): AsyncResult =
        AdFuture()
    @JvmStatic fun submit(task: Any?, executor: Executor) = AdFuture()
    @JvmStatic fun immediate(value: Any?): AsyncResult = AdFuture()
    @JvmStatic fun failed(error: Throwable?): AsyncResult = AdFuture()
}

class ContextTask(context: Context, kind: Byte) : Runnable {
    override fun run() {}
}

// Google Mobile Ads: retry counter, reports and preloading loader records
class Counter {
    @JvmField val valueLock = Any()
    @JvmField var value = 0
    @JvmField val durationLock = Any()
    @JvmField var duration = 0L
}

class ErrorPattern(@JvmField val counter: Counter) {
    companion object {
        @JvmField val CODE_PATTERN: Pattern = Pattern.compile("([0-9]+)")
    }
}

class AdLoadException(@JvmField val retryable: Boolean) : Exception()

class ServerSettings(@JvmField val count: Int, @JvmField val duration: Long)

class ResponseBody(@JvmField val payload: Any?)

class AdResponse(@JvmField val body: ResponseBody)

class AdUnitConfig {
    @JvmField val params: Any? = null
    @JvmField val value: String? = null

    companion object {
        @JvmField val INTERSTITIAL = AdUnitConfig()
        @JvmField val BANNER = AdUnitConfig()
        @JvmField val REWARDED_VIDEO = AdUnitConfig()
    }
}

class UrlBuilder {
    fun build(response: AdResponse, config: AdUnitConfig, flag: Boolean, prefix: String, value: String?, params: Any?, extra: Any?, extra2: Any?) = ArrayList<String>()
}

class ReportSender {
    fun send(mode: Int, urls: ArrayList<String>) {}
}

class AdPayload(@JvmField val value: Double, @JvmField val format: Int) : zzdx()

class AdEventRecord(ad: Any?, clock: Any?, value: Double, format: Int) {
    fun expiryDelay() = 0L
}

class SystemAdClock

class AdNotifyTask(loader: Any?, flag: Boolean, info: zzdx?, kind: Byte) : Runnable {
    override fun run() {}
}

class LoadTimingTask(loader: Any?, time: Long, info: zzdx?) : Runnable {
    override fun run() {}
}

// Google Mobile Ads: signals, config, analytics request and JS engine
class SignalResult(json: String?, extras: android.os.Bundle?, source: String?) {
    fun value(): String = ""
}

class SignalMessage {
    fun setValue(value: String) {}
}

class ProtoBuilder() {
    constructor(defaultInstance: Any?) : this()
    @JvmField val message = SignalMessage()
    fun prepare() {}
}

class SignalCollector {
    @JvmField val lock = Any()
    @JvmField val store = ProtoBuilder()
}

class SignalsHolder(@JvmField val collector: SignalCollector)

class BindingSource

class ConfigHolder(@JvmField val version: Int) {
    @JvmField var e = false
    @JvmField var builder: Any? = null

    companion object {
        private val instance = ConfigHolder(0)
        @JvmStatic fun f() = instance
    }
}

interface ConfigListener {
    fun onConfig(holder: ConfigHolder)
}

class UrlHandler

class SourceKind(@JvmField val name: String)

open class AdRequestBase {
    @JvmField var requestId: Any? = null
    @JvmField var executor: Any? = null
    @JvmField var source: Any? = null
    @JvmField var request: PrivacySettings? = null
    @JvmField var extras: android.os.Bundle? = null
    @JvmField var requestConfig: Any? = null
    @JvmField var signalsHelper: SignalsHelper? = null
}

class JsEngine {
    fun destroy() {}
}

interface EngineCallback

class EngineConfig

class ServiceHolder {
    @JvmField val startTime = 0L
    @JvmField val latencies: Any? = ArrayList<Long>()
    @JvmField val engine: Any? = null
    @JvmField val callback: Any? = null
    @JvmField val config: Any? = null

    fun get(): Any? = null
}

class EngineTask(engine: JsEngine?, callback: EngineCallback?, config: EngineConfig?, latencies: ArrayList<*>, start: Long, kind: Byte) : Runnable {
    override fun run() {}
}

interface ResponseInfoSink {
    fun deliver(info: com.google.android.gms.ads.internal.client.zzt?)
}

class PlayerState(@JvmField val muted: Boolean)

object EventIds {
    const val DEFAULT_ID = 0
}

interface VideoListener {
    fun notifyEvent()
}

class SourceEvent {
    @JvmField var requestId: String? = null
    @JvmField var sourceName: String? = null
    @JvmField var attributed: Boolean? = null
}
