/*
 * Stands in for library and SDK internals that small classes of package unnamed extend, hold or call, where the
 * library keeps them private or is not served: a text matcher base (x46); an ad SDK's item binder, payload message,
 * lifecycle tracker, ad view holder, web view channel/page, future source and simple holder, format info and its
 * sink, event payload and placement type, presenter and listener reference, and a listener of AdIntent results;
 * GMA's task timing types (listener, store, type, label) and checksum result slots, consumer and encoder (base64 here);
 * material's matrix transition state; Glide's load options, cache key and fetcher; Guava's splitter strategy and
 * char predicate; RecyclerView's default item animator (its lists and finish calls are package-private); AppCompat's
 * dialog and dropdown popups; OkHttp's named task and HTTP/2 connection with its frame writer and reader (internal members);
 * WorkManager's argument check, its timer's maps and logger; a value mapper with its cursor error, entry and pop
 * result; GMA's signal connection and callback. Called members only; the libraries run their own copies.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.common.io.BaseEncoding
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier

abstract class x46
interface ItemBinder
class Payload {
    fun setScore(value: Double) {}
    fun setCount(value: Int) {}
    fun setTimestamp(value: Long) {}
    fun setSize(value: Long) {}
    fun setOffset(value: Long) {}
    fun setLimit(value: Long) {}
    fun setName(value: String?) {}
    fun setDescription(value: String?) {}
    fun setCategory(value: String?) {}
    fun setType(value: String?) {}
    fun setStatus(value: String?) {}
    fun setOwner(value: String?) {}
    fun setPath(value: String?) {}
    fun setMimeType(value: String?) {}
    fun setLabel(value: String?) {}
}
class AdLifecycleTracker
interface AdHolder { fun zzE(): View }
class WebViewChannel { @JvmField var webView: WebView? = null }
class WebViewPage { @JvmField var webView: WebView? = null }
interface FutureSource
open class SimpleHolder(source: FutureSource?, listener: Any?)
class FormatInfo
interface Sink { fun write(info: FormatInfo?) }
class AdEventPayload { @JvmField var placementId: String? = null }
enum class AdPlacementType { Interstitial }
class Presenter : ListenerSetBase(null)
interface ListenerRef { fun trigger() }
interface AdIntentListener { fun onResult(result: AdIntent?) }

interface TaskListener {
    fun onTaskCreated(name: String?)
    fun onTaskStarted(name: String?, type: TaskType?)
    fun onTaskSucceeded(name: String?, type: TaskType?)
    fun onTaskFailed(type: TaskType?, name: String?, error: Throwable?)
}
class TimingStore { @JvmField val values = ConcurrentHashMap<String, String>() }
enum class TaskType { RENDERER }
class TaskLabel(@JvmField val type: TaskType, @JvmField val name: String)

open class ResultSlot { fun complete(value: Any?) = true }
class SettableResultSlot : ResultSlot()
interface ChecksumConsumer { fun accept(value: String?) }
object HexChars { @JvmField val DIGITS = "0123456789abcdef".toCharArray() }
class ChecksumEncoder { fun encode(length: Int, bytes: ByteArray): String = BaseEncoding.base64().encode(bytes, 0, length) }
object ByteEncoding {
    @JvmField val provider = Supplier { ChecksumEncoder() }
    @JvmStatic fun encode(bytes: ByteArray?): String = ""
}

class MatrixTransitionState { @JvmField var fraction = 0f }

class LoadOptions
class CacheKey(model: Any?)
class ObjectFetcher(model: Any?, kind: Byte)

open class Delimiter(@JvmField val matcher: Any?)
interface CharPredicate { fun matches(c: Char): Boolean }

class ListItemAnimator {
    @JvmField val addAnimations = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField val removeAnimations = ArrayList<RecyclerView.ViewHolder?>()
    fun dispatchFinished(holder: RecyclerView.ViewHolder?) {}
    fun finishIfDone() {}
}

class PopupDialog {
    @JvmField var listView: AdapterView<*>? = null
    @JvmField var adapter: ListAdapter? = null
    fun dismiss() {}
}
class DropdownPopup {
    @JvmField var controller: PopupController? = null
    fun getAdapter(): ListAdapter? = null
    fun setSelectedItem(item: Any?) {}
    fun getOnItemClickListener(): AdapterView.OnItemClickListener? = null
}

abstract class NamedTask(name: String, cancelable: Boolean) { abstract fun execute(): Long }
class FrameWriter {
    @Throws(IOException::class) fun ping(ack: Boolean, payload1: Int, payload2: Int) {}
    @Throws(IOException::class) fun rstStream(streamId: Int, errorCode: Int) {}
}
class Http2Connection {
    @JvmField val writer = FrameWriter()
    @JvmField val fieldNames = Any()
    @JvmField val streams = HashMap<Int, Any?>()
    fun close(connectionCode: Int, streamCode: Int, cause: IOException?) {}
}

object Assertions { @JvmStatic fun fail(): Unit = throw IllegalArgumentException() }

class WorkManagerImpl {
    @JvmField val lock = Any()
    @JvmField val cancelRunnables = HashMap<String, Any?>()
    @JvmField val delayMetHandlers = HashMap<String, Any?>()
}
class WorkLogger {
    fun logDebug() {}
    companion object { @JvmStatic fun getInstance() = WorkLogger() }
}

interface ValueMapper { fun apply(value: Any?): Any? }
class CursorException : Exception()
class ValueEntry(@JvmField val value: Long) {
    @JvmField val kind = 0
    fun flagValue() = false
    fun longValue() = value
    fun bytesValue() = IntList(ByteArray(0))
    fun items(): Iterable<Any?> = emptyList()
    fun tagValue() = 0
    fun doubleValue() = 0.0
    companion object { @JvmStatic fun of(value: Long) = ValueEntry(value) }
}
enum class PopResult { EMPTY }

interface SignalCallback
interface SignalConnection {
    @Throws(android.os.RemoteException::class)
    fun bindSignal(source: ParcelableSource?, signalType: String?, args: Bundle?, result: Bundle?, options: Any?, callback: SignalCallback?)
}
class Http2FrameReader : java.io.Closeable {
    @Throws(IOException::class) fun nextFrame(requireSettings: Boolean, handler: Any?) = false
    override fun close() {}
}
