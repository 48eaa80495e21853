/*
 * Stands in for Google Mobile Ads internals in package unnamed that AdLoadTask, AdEventTask and
 * DispatchRunnable (kinds 12 and 14) call, and the other merged ad classes with them: the preload session
 * and its futures (AdSession also answers the OM session calls of TypedHolder), the flag keys, the preloading
 * ad loader with its event reporter, and the MD5 digest and ping helpers. Called members only; nothing here
 * runs in this app.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.google.android.gms.ads.internal.client.zzcb
import com.google.android.gms.ads.internal.client.zzce
import com.google.android.gms.ads.internal.client.zzdx
import com.google.android.gms.ads.internal.client.zzea
import com.google.android.gms.ads.internal.client.zzfp
import org.json.JSONObject
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class AdConfigKey(@JvmField val value: Any?)

object AdConfigFlags {
    @JvmField val attachSignalsHelper = AdConfigKey(false)
    @JvmField val signalEnabled = AdConfigKey(false)
    @JvmField val checkPersonalizationState = AdConfigKey(false)
    @JvmField val minSdkVersion = AdConfigKey(0)
    @JvmField val packageAllowlistEnabled = AdConfigKey(false)
    @JvmField val packageAllowlist = AdConfigKey("")
    @JvmField val signalTimeoutMs = AdConfigKey(0)
    @JvmField val SKIP_SIGNAL_TIMEOUT = AdConfigKey(false)
    @JvmField val SIGNAL_TIMEOUT_MS = AdConfigKey(0L)
    @JvmField val ALLOWED_SIGNAL_SOURCES = AdConfigKey("")
    @JvmField val NETWORK_CALLBACK_ENABLED = AdConfigKey(false)
    @JvmField val COMBINE_PENDING_LOADS = AdConfigKey(false)
    @JvmField val OMID_NATIVE_DISPLAY_LOGGING = AdConfigKey(false)
    @JvmField val RETRY_COUNTER_SYNC = AdConfigKey(false)
    @JvmField val DELAYED_RUNNER = AdConfigKey(false)
    @JvmField val ENGINE_LOAD_DELAY = AdConfigKey(0)
    @JvmField val CASE_INSENSITIVE_REGEX = AdConfigKey(false)
    @JvmField val AD_ID_PARAMS_DISABLED = AdConfigKey(false)
    @JvmField val AD_ID_PARAM_KEY = AdConfigKey("")
    @JvmField val AD_ID_MATCH_ENABLED = AdConfigKey(false)
    @JvmField val AD_ID_FALLBACK_ENABLED = AdConfigKey(false)
    @JvmField val preconnectReportEnabled = AdConfigKey(false)
    @JvmField val preconnectErrorLogging = AdConfigKey(false)
    @JvmField val minClientJarVersion = AdConfigKey(0)
    @JvmField val recordTouchDown = AdConfigKey(false)
    @JvmField val BACKOFF_LOG_ENABLED = AdConfigKey(false)
    @JvmField val BACKOFF_MIN_SAMPLES = AdConfigKey(0)
    @JvmField val BACKOFF_START = AdConfigKey(0L)
    @JvmField val BACKOFF_LIMIT = AdConfigKey(0L)
    @JvmField val SYNCHRONIZE_EVENT_HANDLING = AdConfigKey(false)
    @JvmField val ENABLED_FLAG = AdConfigKey(false)
    @JvmField val DELAY_FLAG = AdConfigKey(0L)
    @JvmField val LOAD_TIMEOUT_MS = AdConfigKey(0)
    @JvmField val adapterKeyFromAltId = AdConfigKey(false)
    @JvmField val selectEntryOnUpdate = AdConfigKey(false)
}

/** The ad-event id store behind the click/impression URL parameters: never available here. */
class AdIdStorage {
    fun isAvailable(context: Context) = false
    fun getAppEventId(context: Context): String? = null
    fun getGmpAppId(context: Context): String? = null
    fun getAppInstanceId(context: Context): String? = null
    fun logAdEvent(context: Context, name: String, eventId: String, params: android.os.Bundle?) {}

    companion object {
        @JvmStatic fun toEventParams(params: Map<*, *>?): android.os.Bundle? = null
    }
}

interface AdLoadCallback {
    fun load()
}

interface AdRequestSignals : Executor

class AdLoadConfig(@JvmField val enabled: Boolean)

open class PendingFuture

class AdResultFuture : PendingFuture()

interface ListenableTask {
    fun addListener(listener: Runnable, executor: Executor)
}

object FutureList {
    @JvmStatic fun copyOf(futures: Array<out PendingFuture?>): List<PendingFuture?> = futures.toList()
}

class CombinedFuture(@JvmField val futures: List<PendingFuture?>, @JvmField val allMustSucceed: Boolean) : ListenableTask {
    /**
     * addListener drops the listener and never runs it, unlike Guava's ListenableFuture contract,
     * which runs the listener on the given executor once the future completes.
     */
    override fun addListener(listener: Runnable, executor: Executor) {}
}

class ListenerRunnable(@JvmField val future: ListenableTask, @JvmField val callback: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}

class BridgeContext {
    fun getHostActivity(): android.app.Activity? = null
    fun responseInfo(): zzea? = null
}

class LifecycleAction(@JvmField val context: BridgeContext, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}

open class AdSession() {
    @JvmField var pendingFuture: PendingFuture? = null
    @JvmField var pendingResult: AdResultFuture? = null
    @JvmField var started = false
    @JvmField var finished = false
    @JvmField var f: WebViewHolder? = null

    constructor(kind: Byte) : this()

    constructor(builder: Any?, request: Any?, flag: Boolean, kind: Byte) : this()

    fun activate(context: Context) {}

    fun startSession(data: JSONObject?) {}

    fun impressionOccurred(data: JSONObject?) {}

    fun finishSession(data: JSONObject?) {}

    fun getOmidData(): ParamBag? = null

    fun loadedAd(): LoadedAd? = null

    fun primaryContext(): BridgeContext? = null

    fun secondaryContext(): BridgeContext? = null
}

class AdRequestState

class AdEventReporter {
    fun reportEvent(name: String, detail: String, time: Long, requestCount: Int, code: Int, error: Any?, state: AdRequestState?, adUnitId: String?) {}
}

class LoadTracker {
    fun markStarted() {}
}

class AdLoader2() {
    constructor(clientApi: Any?, context: Context?, clientJarVersion: Int, requestFactory: Any?, config: zzfp?, callback: zzcb?,
        scheduler: ScheduledExecutorService?, timeoutPolicy: Any?, backoff: Any?, clock: Any?, kind: Byte) : this() {
        this.scheduler = scheduler
        this.exhaustedListener = callback
    }

    @JvmField val loading = AtomicBoolean()
    @JvmField val notifyActive = AtomicBoolean()
    @JvmField val loadTracker = LoadTracker()
    @JvmField val queue: MutableList<Any?> = ArrayList()
    @JvmField var scheduler: ScheduledExecutorService? = null
    @JvmField var currentAd: Any? = null
    @JvmField var delayedRunner: Handler? = null
    @JvmField var eventReporter: AdEventReporter? = null
    @JvmField val clock = Any()
    @JvmField var requestState: AdRequestState? = null
    @JvmField var exhaustedListener: zzcb? = null
    @JvmField val pendingInfo = AtomicReference<zzfp?>()
    @JvmField var exhaustedCallback: zzce? = null
    @JvmField var exhaustedPayload: Any? = null

    fun getRequestCount() = 0

    fun getAdUnitId(): String? = null

    fun startLoad() {}

    fun reload() {}

    fun completeLoad() {}

    fun onLoadFinished(flag: Boolean) {}

    fun responseInfo(result: Any?): zzdx? = null
}

object DigestHelper {
    @JvmField var md5Digest: MessageDigest? = null
    @JvmField val readyLatch = CountDownLatch(1)
}

class PingConfig

object PingHelper {
    @JvmField val entries: List<Any?> = ArrayList()
}

object DebugLog {
    @JvmStatic fun logDebug(message: String) {}
}
