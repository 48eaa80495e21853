/*
 * Stands in for the library and SDK internals that the merged TypedHolder2's roles use, where the library is not
 * served or keeps them private: Tink's Ed25519 field arithmetic and RSA public-key parameters, variants and output
 * prefixes; WorkManager's work spec, constraints, data and request; Glide's object pool; media3's load-event
 * listener and audio stream-event relay; and the ad SDKs' interfaces the holder implements (content info, network
 * registrar, interstitial presenter, provider, config holder, engine failure) with the state, request, preconnect,
 * instance and interstitial classes they use. Called members only; nothing here runs in this app.
 */
package unnamed

import android.app.Application
import android.content.ClipDescription
import android.content.Context
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.internal.client.zzm
import com.google.android.gms.ads.internal.client.zzx
import org.json.JSONObject
import java.security.GeneralSecurityException
import java.util.UUID
import java.util.concurrent.Executor

interface ContentInfoSource {
    fun getUri(): Uri?
    fun getFallbackUri(): Uri?
    fun getDescription(): ClipDescription?
    fun getNone(): Any?
}

interface NetworkCallbackRegistrar {
    fun registerNetwork(context: Context)
    fun unregisterNetwork(context: Context)
    fun getDeviceInfo(context: Context): JSONObject?
}

class AdLoadError(cause: Throwable?) : Exception(cause)
class AdapterException(cause: Throwable?) : Exception(cause)

interface InterstitialPresenter<C> {
    @Throws(AdLoadError::class)
    fun showInterstitial(immersive: Boolean, context: Context, callback: C)
}

interface InstanceProvider { fun createProvider(): AdStateHolder }
interface AdConfigHolder { fun getAdConfig(): Any? }

interface EngineFailureListener {
    fun onEngineLoadFailed()
    fun dispatchTo(listener: Any?)
}

/* Tink's Ed25519 field arithmetic on ten-limb elements. */
object FieldMath {
    /**
     * multiply and square leave out untouched here, and toBytes ignores its input and gives 32
     * zero bytes, whereas Tink's Ed25519 field code writes the reduced product or square of the
     * ten-limb inputs into out and encodes an element as its 32-byte little-endian form.
     */
    @JvmStatic fun multiply(out: LongArray, a: LongArray, b: LongArray) {}
    @JvmStatic fun square(out: LongArray, a: LongArray) {}
    @JvmStatic fun toBytes(a: LongArray) = ByteArray(32)
}

/* A Tink point-math operand (coordinates, t) and an ad SDK's reported event (put, report) share this name. */
open class BridgeAction() {
    constructor(host: BridgeContext?, name: String?, kind: Byte) : this()
    @JvmField var coordinates: Any? = null
    @JvmField var t: Any? = null

    fun put(key: String?, value: String?) {}
    fun report() {}
}

enum class KeyVariant { NO_PREFIX, LEGACY, CRUNCHY, TINK }
class OutputPrefix

object OutputPrefixes {
    @JvmField val EMPTY = OutputPrefix()

    /**
     * Both ignore the id and give a fresh empty prefix in this stub, whereas Tink's legacy and
     * Tink output prefixes are five bytes: one marker byte followed by the key id as a big-endian
     * int.
     */
    @JvmStatic fun legacyPrefix(id: Int?) = OutputPrefix()
    @JvmStatic fun tinkPrefix(id: Int?) = OutputPrefix()
}

class RsaKeyParameters {
    /**
     * modulusSize and variant are fixed at 0 and NO_PREFIX here, whatever key is meant, whereas
     * Tink's RSA parameters report the values they were built with; hasIdRequirement gives false,
     * as Tink does for the NO_PREFIX variant.
     */
    @JvmField val modulusSize = 0
    @JvmField val variant = KeyVariant.NO_PREFIX

    fun hasIdRequirement() = false
}

class RsaPublicKey(parameters: RsaKeyParameters?, modulus: java.math.BigInteger?, prefix: OutputPrefix?, id: Int?)

object TextFormat {
    @JvmStatic fun appendPair(first: Int, second: Int, prefix: String, middle: String, sb: StringBuilder): String =
        sb.append(prefix).append(first).append(middle).append(second).toString()
}

object SecurityErrors {
    @JvmStatic @Throws(GeneralSecurityException::class)
    fun fail(message: String): Unit = throw GeneralSecurityException(message)
}

/* Glide's pool helpers. */
interface ObjectFactory { fun create(): Any? }
interface Resetter { fun reset(value: Any?) }
interface ObjectPool {
    fun acquire(): Any?
    fun release(value: Any?): Boolean
}

class ApplicationModule(@JvmField val application: Application?)
interface DependencyProvider { fun createProvider(): Any? }
interface DependencySource
class EventLogger
class ConfigStore { @JvmField val lock = Any(); @JvmField var builder: BaseWrapper? = null }
class BackgroundExecutor
object AdExecutors { @JvmField val background = BackgroundExecutor() }
object NullChecks { @JvmStatic fun requireNonNull(value: Any?) = value!! }

class PrivacySettings {
    @JvmField val requestParcel: zzm? = null
    @JvmField val adUnit: String? = null
    @JvmField val settingsParcel: zzx? = null
    @JvmField val options: Any? = null
    @JvmField val restrictSignals = false
}

interface RequestSupplier { fun current(): PrivacySettings }

class RequestConfig {
    @JvmField val source: Any? = null
    @JvmField val format: Any? = null
}

class InfoReader(source: Any?) {
    class Info { @JvmField val formatType = 0 }

    fun read() = Info()
}

class RequestInfo(request: zzm?, adUnit: String?, formatType: Int, format: Any?, settings: zzx?)

interface PreconnectService { @Throws(android.os.RemoteException::class) fun preconnect(version: String?) }
interface EventReporterFactory { fun newEvent(): BridgeAction }
interface TimeProvider

class LoadingState(builder: RequestBuilder2?, request: AdRequest2?)
class FailedState(builder: RequestBuilder2?, request: AdRequest2?, flag: Boolean, kind: Byte)

class NetworkModule { @JvmField val controller: Any? = null }
class NetworkChangeCallback(owner: Any?, context: Context?) : ConnectivityManager.NetworkCallback()

class BannerSize {
    @JvmField val width = 0
    @JvmField val height = 0
    @JvmField val label = ""
}

class InstanceConfig {
    @JvmField val instanceId: String? = null
    @JvmField val instanceName: String? = null
    @JvmField val rewarded = false
    @JvmField val inAppBidding = false
    @JvmField val oneFlow = false
    @JvmField val multipleAdObjects = false
    @JvmField val bannerSize: BannerSize? = null
    @JvmField val adUnitId: String? = null
    @JvmField val extraParams: HashMap<*, *>? = null

    fun isBanner() = false
}

class InstanceData {
    @JvmField var instanceId: String? = null
    @JvmField var instanceName: String? = null
    @JvmField var params: HashMap<Any?, Any?>? = null
    @JvmField var state = 0
    @JvmField var ready = false
    @JvmField var config: InstanceConfig? = null
}

interface MediationAd {
    fun show()
    fun showWithContext(context: ParcelableSource)
}

class InterstitialAdapter {
    @JvmField val ad: MediationAd? = null

    fun setImmersive(immersive: Boolean) {}
}

class InterstitialHolder { @JvmField val adapter: Any? = null }
class RewardedAdState { @JvmField var ad: Any? = null }
class AdCallbackHolder
class WebControllerRef { @JvmField val controller: Any? = null }

class JsonPayload(kind: Byte) {
    fun put(key: String?, value: Any?) {}
}

class ValueNode(kind: Int) {
    @JvmField var next: Any? = null
    @JvmField var value: Any? = null
}

/* WorkManager's work spec, constraints, data and request. */
class WorkData() {
    @JvmField var values: HashMap<*, *> = HashMap<Any, Any>()

    /**
     * This copy constructor ignores other and starts from an empty map, whereas WorkManager's Data
     * copy constructor takes a copy of the other object's values.
     */
    constructor(other: WorkData?) : this()
    constructor(values: HashMap<*, *>) : this() { this.values = values }

    companion object {
        @JvmField val EMPTY = WorkData()
        @JvmStatic fun validate(data: WorkData?) {}
    }
}

class TriggerSet { @JvmField val items: Set<Any?> = HashSet() }

class JobConstraints(kind: Int) {
    @JvmField var networkType = 1
    @JvmField var requiresCharging = false
    @JvmField var requiresDeviceIdle = false
    @JvmField var requiresBatteryNotLow = false
    @JvmField var requiresStorageNotLow = false
    @JvmField var triggerContentUpdateDelay = -1L
    @JvmField var triggerMaxContentDelay = -1L
    @JvmField var triggers = TriggerSet()

    companion object {
        @JvmField val NONE = JobConstraints(0)
    }
}

class JobSpec() {
    @JvmField var id: String? = null
    @JvmField var workerClassName: String? = null
    @JvmField var state = 0
    @JvmField var inputMergerClassName: String? = null
    @JvmField var input = WorkData.EMPTY
    @JvmField var output = WorkData.EMPTY
    @JvmField var initialDelay = 0L
    @JvmField var intervalDuration = 0L
    @JvmField var flexDuration = 0L
    @JvmField var constraints = JobConstraints.NONE
    @JvmField var runAttemptCount = 0
    @JvmField var backoffPolicy = 0
    @JvmField var backoffDelayDuration = 0L
    @JvmField var lastEnqueueTime = 0L
    @JvmField var minimumRetentionDuration = 0L
    @JvmField var scheduleRequestedAt = 0L
    @JvmField var expedited = false
    @JvmField var outOfQuotaPolicy = 0

    constructor(id: String?, workerClassName: String?) : this() {
        this.id = id
        this.workerClassName = workerClassName
    }
}

class JobRequest {
    @JvmField var id: UUID? = null
    @JvmField var spec: JobSpec? = null
    @JvmField var tags: HashSet<*>? = null
}

/* A JS engine's state and load-event reporting. */
class EngineState {
    @JvmField val lock = Any()
    @JvmField var status = 0
    @JvmField var listener: Any? = null
}

object EngineFlags { @JvmField val REPORT_FAILURES = java.util.concurrent.atomic.AtomicBoolean() }

interface LoadListener { fun onEvent(event: Any?) }

interface LoadEventBuilder {
    fun setMessage(message: String?)
    fun setSuccess(success: Boolean)
    fun build(): Any?
}

/* media3's load-event dispatch. */
class PeriodId
class LoadInfo
class LoadData
interface SourceEventListener { fun onEvent(windowIndex: Int, periodId: PeriodId?, info: LoadInfo?, data: LoadData?) }
class RequestHeaders
interface HeaderListener { fun onHeaders(headers: RequestHeaders?, first: String?, second: String?) }

class AudioOutput(@JvmField val audioTrack: AudioTrack)

object Handlers {
    @JvmStatic fun createHandler() = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    @JvmStatic fun mainHandler() = Handler(Looper.getMainLooper())
}

class HandlerExecutor(private val handler: Handler, kind: Byte) : Executor {
    override fun execute(command: Runnable) { handler.post(command) }
}

/**
 * Overrides no callbacks, so the track's stream events reach only AudioTrack's empty defaults,
 * whereas media3's relay overrides the data-request and tear-down callbacks to pass them on to its
 * audio sink.
 */
class StreamCallback(owner: Any?) : AudioTrack.StreamEventCallback()

interface ViewCallback
class ViewApi33Helper
class ViewApi34Helper
