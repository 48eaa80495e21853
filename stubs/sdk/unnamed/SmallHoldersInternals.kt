/*
 * Stands in for library and SDK internals that small classes of package unnamed extend or hold: Glide's pooled-object
 * state (ResultData, read by TypedHolder2's pool), androidx.webkit's set of WebView APK features (EnabledFlags), and an
 * ad SDK's notice base, placeholder base, config entry value, image info, preference owner, reflective method resolver,
 * result consumer, coordinate value, listener reference, and the holder/compat/callback bases that AbstractHolder,
 * BaseCompat and CombinedCallback join; androidx.concurrent's resolvable-future internals (ResolvableFuture, BaseFuture)
 * that CompletionRunnable completes; a pending value with its system time source; a tree's child node; and an ad
 * SDK's loader with its request and result (AdLoaderTask); Gson's element base (JsonValue); WorkManager's serial
 * executor (SerialExecutorImpl); and the task, scheduled-task, pending-task host and dispatcher callback that
 * DeferredTaskRunner and MainThreadDispatcher use; GMA's signal callback interface (ServiceCallback); and the progress
 * owners and listener ProgressNotifyRunnable notifies; GMS's parcel token and indexed parcel creator (ResultParcel);
 * emoji2's init callback base, refresh target and EditText helper (WeakActionRunner); and the byte strings, quiet
 * close and file store that CachedFileBytes reads a file with (protobuf-lite's ByteString is not served). Called
 * members only; nothing here runs in this app.
 */
package unnamed

class ResultData { @JvmField var recycled = false }
object EnabledFlags { @JvmField val keys = HashSet<String>() }
open class NoticeBase(message: String?, detail: Any?, flag: Boolean, kind: Int)
open class PlaceholderBase
class EntryValue
class ImageInfo
class PreferenceOwner
open class MethodResolver @Throws(NoSuchMethodException::class) constructor(cls: Class<*>?)
interface ResultConsumer { fun accept(value: Any?) }
interface CoordinateValue
class ListenerRef2
open class BaseHolder {
    open fun describe(): String? = null
    fun setException(error: Throwable?) = false
}
interface Holder
open class CompatBase
interface CompatContract
interface FlowSource2
interface CallbackBase
class PendingValue
class SystemTimeSource : TimeSource { override fun getTimeMillis() = System.currentTimeMillis() }
interface ChildNode

class ResolvableFuture { @JvmField @Volatile var value: Any? = null }

object BaseFuture {
    class AtomicHelper { fun casValue(future: ResolvableFuture, expect: Any?, update: Any?) = false }

    @JvmField val ATOMIC_HELPER = AtomicHelper()

    @JvmStatic fun getFutureValue(future: PendingFuture?): Any? = null
    @JvmStatic fun complete(future: ResolvableFuture?, callInterruptTask: Boolean) {}
}

class RequestBuilder
class AdResult(@JvmField val code: Int)

class AdLoader {
    fun createRequest(): Any? = null
    fun load(request: Any?): LoadResult? = null
    companion object {
        @JvmStatic fun loadForJustAsking(adUnitId: String?, context: android.content.Context?, request: RequestBuilder?, index: Int) = AdResult(0)
    }
}
open class JsonValue
interface Task2 : Runnable
interface PendingTaskHost { fun executePendingTask() }
open class ScheduledTask(@JvmField val owner: Any?, @JvmField val task: Any?)
class DispatcherCallback(@JvmField val owner: Any?, @JvmField val kind: Byte)
class SerialExecutorImpl { @JvmField val delegate: Any? = null }
interface ServiceCallback : android.os.IInterface {
    @Throws(android.os.RemoteException::class) fun notifyStatus(status: String?)
    @Throws(android.os.RemoteException::class) fun reportEvent(event: String?, extras: android.os.Bundle?, source: String?)
}

interface ProgressListener { fun onProgress(position: Int, total: Int) }
interface ProgressOwner
class ProgressOwnerImpl : ProgressOwner { @JvmField var listener: ProgressListener? = null }
class DelegatingProgressOwner : ProgressOwner { @JvmField var listener: ProgressListener? = null }
class Token : android.os.Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {}
}

class IndexedCreator<T>(@JvmField val kind: Byte) : android.os.Parcelable.Creator<T> {
    override fun createFromParcel(source: android.os.Parcel): T = throw UnsupportedOperationException()
    override fun newArray(size: Int): Array<T?> = throw UnsupportedOperationException()
}

abstract class BaseRunnable {
    open fun run() {}
    open fun runFallback() {}
}

interface Refreshable { fun refresh() }
object TextFieldHelper { @JvmStatic fun setMode(editText: android.widget.EditText?, mode: Int) {} }
open class ByteSequence(@JvmField val bytes: ByteArray) {
    fun toByteArray() = bytes.copyOf()

    companion object {
        @JvmStatic fun copyOf(bytes: ByteArray, offset: Int, length: Int) = ArrayByteSequence(bytes.copyOfRange(offset, offset + length))
        @JvmStatic fun concat(parts: Iterable<*>) = ByteSequence(parts.fold(ByteArray(0)) { all, part -> all + (part as ByteSequence).bytes })
    }
}

class ArrayByteSequence(bytes: ByteArray) : ByteSequence(bytes)

object IoUtils {
    @JvmStatic fun closeQuietly(closeable: java.io.Closeable?) {
        try { closeable?.close() } catch (e: java.io.IOException) {}
    }
}

interface FileStore
