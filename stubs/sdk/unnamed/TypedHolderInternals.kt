/*
 * Stands in for the library and SDK internals that the merged TypedHolder's roles use, where the library
 * keeps them private or the SDK is not served: Glide's source-generator/decode-job internals and disk-cache
 * write lock, androidx.core's font-request result relay, WorkManager's generated Room open-helper delegate,
 * media3's PS pack scanner helpers, an ad SDK's state machine (request owner, state holder, event
 * listener, OMID/file JSON bridge, crash reporter and logger), and Google Mobile Ads' mediation
 * listener/adapter wrappers, plus the small Kotlin-style failure helpers these internals share.
 * Called members only; the libraries run their own copies and nothing here runs in this app.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimatedImageDrawable
import android.os.RemoteException
import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader
import com.google.android.gms.ads.mediation.NativeAdMapper
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

interface ActivityContextHolder {
    fun getContext(): Context?

    fun setContext(context: Context?)

    fun getActivity(): Activity?
}

interface PacketTimestampSeeker {
    @Throws(IOException::class)
    fun readPacket(input: ExtractorInput, targetTimestamp: Long): BinarySearchSeeker.TimestampSearchResult

    fun resetBuffer()
}

object ScrParser {
    @JvmStatic fun readIntAt(position: Int, data: ByteArray): Int =
        (data[position].toInt() and 0xFF shl 24) or (data[position + 1].toInt() and 0xFF shl 16) or
            (data[position + 2].toInt() and 0xFF shl 8) or (data[position + 3].toInt() and 0xFF)

    /**
     * Always gives C.TIME_UNSET in this stub, whereas media3's PS scanner decodes the system clock
     * reference from the pack header and gives C.TIME_UNSET only when the header fails its checks.
     */
    @JvmStatic fun read(buffer: ParsableByteArray): Long = C.TIME_UNSET
}

/* Glide internals */
class WriteLock {
    @JvmField var interestedThreads = 0
    @JvmField val lock: Lock = ReentrantLock()
}

class SourceLoadHelper(@JvmField val cacheStrategy: DiskCacheStrategy)

class TaskExecutors(@JvmField val sourceExecutor: Executor, @JvmField val animationExecutor: Executor) {
    @JvmField var useAnimationPool = false
}

class DecodeTask(@JvmField val executors: TaskExecutors) : Runnable {
    @JvmField var runReason = 0

    /**
     * run does nothing here, whereas Glide's decode job runs its current stage, fetching from
     * cache or source and then decoding, each time it is executed; the two data callbacks below
     * are likewise empty, while Glide's record the fetched data or the failure and move the job
     * on.
     */
    override fun run() {}

    fun onDataFetchFailed(key: Key?, e: Exception, fetcher: DataFetcher<*>, source: DataSource) {}

    fun onDataFetched(key: Key?, data: Any?, fetcher: DataFetcher<*>, source: DataSource, originalKey: Key?) {}
}

class SourceLoader(@JvmField val callback: DecodeTask, @JvmField val helper: SourceLoadHelper) {
    @JvmField var loadingData: ModelLoader.LoadData<*>? = null
    @JvmField var originalKey: Key? = null
    @JvmField var dataToCache: Any? = null
}

class AnimatedImageResource(@JvmField val drawable: AnimatedImageDrawable)

class DecoderSource

class DecoderWrapper(@JvmField val source: DecoderSource)

/* androidx.core font request */
class TypefaceResult(@JvmField val typeface: Typeface?, @JvmField val resultCode: Int)

class ResultRelay(@JvmField val kind: Byte, flag: Boolean) {
    @JvmField var target: Any? = null
}

class TypefaceReadyTask(@JvmField val relay: ResultRelay, @JvmField val typeface: Typeface?, @JvmField val kind: Byte) : Runnable {
    /**
     * Does nothing in this stub, whereas androidx.core's font request relay runs such a task on
     * the caller's handler to hand the retrieved typeface to the request's callback.
     */
    override fun run() {}
}

class TypefaceFailedTask(@JvmField val relay: ResultRelay, @JvmField val code: Int, @JvmField val kind: Byte) : Runnable {
    /**
     * Likewise empty; androidx.core's counterpart passes the failure reason code to the callback's
     * request-failed method.
     */
    override fun run() {}
}

/* WorkManager's generated Room delegate */
class WorkDbHandle {
    @JvmField var mCallbacks: List<RoomDatabase.Callback>? = null
}

class WorkDbDelegate(@JvmField val database: WorkDbHandle) {
    companion object {
        /**
         * Always reports a valid schema here, whereas Room's generated delegate compares each
         * table's actual columns, keys and indices with the expected ones and returns false with a
         * description of any mismatch.
         */
        @JvmStatic fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)

        /**
         * Creates nothing in this stub; the generated delegate runs the CREATE TABLE and CREATE
         * INDEX statements for each WorkManager table and for Room's master table.
         */
        @JvmStatic fun createAllTables(db: SupportSQLiteDatabase) {}
    }
}

/* ad SDK internals */
class AdErrorNotifier(@JvmField val kind: Byte) {
    @JvmField var value: Any? = null
    @JvmField var metadata: Any? = null
    @JvmField val queue: Any? = if (kind == 3.toByte()) ArrayDeque<Any>() else null

    constructor(value: Any?, kind: Byte) : this(kind) {
        this.value = value
    }
}

class SdkSettings

object SdkGlobals {
    @JvmField var settings: SdkSettings? = null
    @JvmField var configValue: Any? = null
    @JvmField var config: Any? = null
    @JvmField var state: Any? = null
}

class SdkServiceLocator {
    fun current(): Any? = null

    companion object {
        private val instance = SdkServiceLocator()

        @JvmStatic fun getInstance() = instance
    }
}

class VisibilityTimer

class SdkConfigContainer(@JvmField val kind: Byte) {
    @JvmField var bannerConfigs: Any? = null
}

class EntryStore(@JvmField val kind: Byte)

class CallbackEvent() { constructor(name: String?, value: String?, kind: Byte) : this() }

class CallbackHolder(@JvmField val value: Any?, @JvmField val kind: Byte) {
    @JvmField var opcode: Byte = kind
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null

    constructor(kind: Byte) : this(null, kind)
}

class ServiceHost

class BannerConfig(json: JSONObject) {
    @JvmField var refreshInterval = 0
    @JvmField var enabled = false
    @JvmField var visibilityCheckerInterval = 0L
}

class AdRequest2 {
    @JvmField var active = false
}

interface AdEventListener {
    fun onLoadFailed(error: AdError2)

    fun onShowFailed(error: AdError2)

    fun onLoaded(ad: LoadedAd)

    fun onAdEvent(code: Int, adUnitId: String)

    fun dispatchFormatEvent(type: AdPlacementType, placementId: String?, data: String?)

    fun dispatchEvent(placementId: String?, data: String?)

    fun dispatchSecondaryEvent(placementId: String?, data: String?)

    fun onReward(info: RewardInfo?) {}
    fun onRewardDetails(details: RewardDetails?) {}
    fun zzk() {}
    fun zzn() {}
    fun zzo() {}
    fun zzt() {}
    fun zzz() {}
}

class RequestBuilder2 {
    @JvmField var target: Any? = null
    @JvmField var state: Any? = null

    fun logIgnored(message: String) {}

    fun saveFile(file: StoredFile, url: String, connectionTimeout: Int, readTimeout: Int, callback: FileSaveCallback) {}

    fun updateAttributes(file: StoredFile, attributes: JSONObject?) {}
}

class AdStateHolder(@JvmField val builder: RequestBuilder2?, @JvmField val request: AdRequest2?) {
    @JvmField val pending: MutableMap<Any, Any?> = HashMap()

    constructor(builder: RequestBuilder2?, request: AdRequest2?, fallback: AdRequest2?, info: AdInfo?) : this(builder, request)
    constructor(application: android.app.Application?, logger: EventLogger?, store: ConfigStore?, executor: BackgroundExecutor?, kind: Byte) : this(null, null)
}

class JsEngineException(message: String) : Exception(message)

class PendingResult {
    fun setException(e: Throwable) {}
}

class JsEngineHolder {
    fun release() {}
}

class ItemParseException : Exception()

class ConvertedItem(@JvmField val source: Any?)

class ParamBag(@JvmField val kind: Byte) {
    fun putString(key: String, value: String?) {}
}

class FunctionCall(@JvmField val kind: Byte) {
    @JvmField var functionName: String? = null
    @JvmField var functionParams: JSONObject? = null
    @JvmField var successCallback: Any? = null
    @JvmField var failCallback: Any? = null

    fun toJson(): JSONObject = JSONObject().put("functionName", functionName).put("functionParams", functionParams)
}

class TroubleshootTracker(@JvmField var target: Any?, @JvmField val kind: Byte) {
    @JvmField var reporter: Any? = null

    fun respond(result: JSONObject?, callback: String?, success: Boolean) {}

    fun respondOmid(success: Boolean, callback: String?, params: ParamBag?) {}

    fun reply(success: Boolean, callback: String?, data: Any?) {}

    fun sendResult(success: Boolean, callback: String?, payload: JsonPayload?) {}

    fun resolve(result: Any?, callback: String?, success: Boolean) {}
}

class StoredFile(parent: String, name: String) : File(parent, name) {
    fun toJson(): JSONObject = JSONObject().put("name", name).put("path", path)
}

class FileSaveCallback(@JvmField val owner: Any?, @JvmField val relay: ResultRelay, @JvmField val call: FunctionCall)

class FileRegistry {
    fun remove(name: String) {}

    fun getListType(): Any? = null
}

class MediaListBuilder {
    fun add(item: String) {}

    fun build(): Any? = null

    companion object {
        @JvmStatic fun resolvePath(root: String, path: String): String = File(root, path).path

        @JvmStatic fun ensureInside(file: File, root: String) {
            if (!file.canonicalPath.startsWith(File(root).canonicalPath)) throw SecurityException("Path outside the root")
        }

        @JvmStatic fun listFiles(dir: File): ArrayList<StoredFile> = ArrayList()

        @JvmStatic fun deleteContents(dir: File): Boolean = true

        @JvmStatic fun totalSize(dir: File): Long = 0L

        @JvmStatic fun listAsJson(dir: File, listType: Any?): JSONObject = JSONObject()
    }
}

object CrashReporter {
    @JvmField val reporter: CrashReporter = this
    @JvmField val instance: CrashReporter = this

    fun report(e: Throwable?) {}

    fun logException(e: Throwable?) {}

    fun record(e: Throwable?) {}

    fun init(url: String?, keys: Any?, limit: Int, timeout: Int, deviceId: String?, appKey: String?, sdkVersion: String?) {}
}

enum class AdLogger {
    INTERNAL;

    fun log(message: String) {}

    companion object {
        @JvmStatic fun logInvalidReward(adUnit: String?, message: String?) {}
    }
}

/* Google Mobile Ads mediation internals */
interface BannerLoadCallback {
    @Throws(RemoteException::class) fun reportError(error: Any?)

    @Throws(RemoteException::class) fun reportFailure(message: String)

    @Throws(RemoteException::class) fun reportLoaded(view: ParcelableSource)
}

interface MediationListener {
    @Throws(RemoteException::class) fun onAdFailedWithError(error: Any?)

    @Throws(RemoteException::class) fun onAdFailedWithCode(code: Int, message: String)

    @Throws(RemoteException::class) fun onAdFailedToLoad(code: Int)

    @Throws(RemoteException::class) fun onAdLoaded()
}

class MediationAdapterWrapper {
    @JvmField var adapter: Any? = null
    @JvmField var nativeMapper: NativeAdMapper? = null
}

class ParcelableSource(@JvmField val value: Any?) {
    companion object {
        @JvmStatic fun fromBinder(binder: android.os.IBinder?) = ParcelableSource(binder)
        @JvmStatic fun asWrapper(binder: android.os.IBinder?) = WrappedObject(binder)
    }
}

/* Kotlin-style failure helpers */
object ErrorLogger {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun failUnexpected(value: Any?, prefix: String): Nothing = throw IllegalStateException(prefix + value)

    @JvmStatic fun report(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic fun reportNull(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic fun logError(tag: String?, message: String?, details: String?, error: Throwable?, extra: Any?, data: Any?, a: Boolean, b: Boolean, c: Boolean) {}

    @JvmStatic fun logError(tag: String?, message: String?, error: Throwable?, flag: Boolean) {}

    @JvmStatic fun log(tag: String?, message: String?, error: Throwable?, flag: Boolean) {}

    @JvmStatic fun logEvent(className: String?, methodName: String?, message: String?, line: String?) {}

    @JvmStatic fun logException(tag: String?, message: String?, error: Throwable?, flag: Boolean) {}

    @JvmStatic fun reportOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}

object Failures {
    @JvmStatic fun illegalState(message: String?, prefix: String): Nothing = throw IllegalStateException(prefix + message)

    @JvmStatic fun stateError(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun argumentError(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic fun throwError(): Nothing = throw IllegalStateException()
}

object TextJoin {
    @JvmStatic fun of(vararg parts: Any?): String = parts.joinToString("")
}
