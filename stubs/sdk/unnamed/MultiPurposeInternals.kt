/*
 * Stands in for library and SDK internals in package unnamed whose roles MultiPurposeHandler holds: LevelPlay's
 * impression listener wrapper (log formatter, troubleshooting event scopes), its auction notify task, an ad SDK's
 * JS bridge (device data, token store, web view owner), emoji2's span callback and EditText helper (filter params,
 * spannable, key listener and input connection wrappers, setup state and init registry), RecyclerView's
 * ViewBoundsCheck, WorkManager's tag DAO insertion adapter, Google Mobile Ads' mediation load callback holder,
 * Volley's cache-dir supplier, a config event source/sink and Kotlin's main-thread task wrapper. The libraries run
 * their own copies; these only let the merged class compile. Called members only; nothing here runs in this app.
 */
package unnamed

import android.animation.AnimatorListenerAdapter
import android.app.UiModeManager
import android.content.Context
import android.os.RemoteException
import android.text.Editable
import android.text.Spannable
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import org.json.JSONObject

// Callback roles MultiPurposeHandler implements.
interface CacheFileSupplier { fun getCacheFile(): File }
interface SetupListener {
    fun filter(string: CharSequence, start: Int, end: Int, params: FilterParams): Boolean
    fun getValue(): Any?
}
interface ShowListener { fun value(): String }
interface PayloadListener { fun onPayload(payload: Any?) }
interface FailureReporter { fun onFailureReport(throwable: Throwable) }
interface EventErrorListener { fun onEvent(eventData: Any?) }
interface HtmlLoadListener { fun onHtmlLoaded(loaded: Boolean, code: Int, message: String?, url: String?) }

// Animator listener list.
class AnimationListener : AnimatorListenerAdapter()
class AnimatorEvent(@JvmField val kind: Byte)

// Config event source and sink.
open class ConfigBase() {
    constructor(kind: Byte) : this()

    open fun toMap(): HashMap<*, *>? = null

    companion object {
        @JvmStatic fun parseSlots(source: String?): HashMap<*, *>? = null
    }
}
class ConfigAdd(@JvmField val kind: Byte) : ConfigBase()
class ConfigReset(@JvmField val kind: Byte) : ConfigBase()
class ConfigRemove(@JvmField val item: Any?) : ConfigBase()
class ConfigValue
class ConfigSink {
    fun onAdd(event: ConfigAdd) {}
    fun onRemove(item: Any?) {}
}

// Main-thread task wrapper; DeferredTaskRunner runs its body as execute().
abstract class QueuedTask : Runnable {
    open fun execute() {}
    override fun run() = execute()
}
class MethodReference(arity: Int, @JvmField val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte)
class FunctionTask(@JvmField val function: Any?, @JvmField val kind: Byte) : QueuedTask() {
    override fun run() {}
}

// emoji2 span callback.
class FilterParams { @JvmField var flags = 0 }
class FilterState
class SpanWrapper(@JvmField val params: FilterParams)
class SpannableHolder(@JvmField val spannable: Spannable) {
    fun setSpan(span: Any?, start: Int, end: Int, flags: Int) = spannable.setSpan(span, start, end, flags)
}

// LevelPlay impression listener wrapper.
class AdInfo {
    @JvmField var f: String? = null
    fun getPayload(): String = ""
    fun getExtras(): JSONObject = JSONObject()
}
class LogConfig { @JvmField var tracker: Any? = null }
class LogFormatter {
    @JvmField var logConfig = LogConfig()

    companion object {
        @JvmStatic fun formatMessage(formatter: LogFormatter?, message: String, depth: Int): String = message
    }
}
enum class EventScope { TROUBLESHOOT_ILR_REVENUE_INSTANCE, TROUBLESHOOT_ILR_SUBSCRIBE, TROUBLESHOOT_ILR_UNSUBSCRIBE }

// Auction notify task.
class AuctionNotifyTask(@JvmField val callback: Any?, @JvmField val index: Int) : Runnable {
    override fun run() {}
}
class ErrorInfo

// Ad SDK JS bridge.
class ResponseData(@JvmField val kind: Byte) {
    fun putEntry(key: String?, value: String?) {}
}
object KeyFormatter { @JvmStatic fun format(value: String?): String? = value }
class DeviceInfo {
    companion object {
        @JvmStatic fun isSdCardAvailable() = false
        @JvmStatic fun getIdentifier(): String? = null
        @JvmStatic fun getTotalRam(context: Context) = 0L
        @JvmStatic fun isCharging(context: Context) = false
        @JvmStatic fun isAirplaneMode(context: Context) = false
        @JvmStatic fun isStayOnWhenPluggedIn(context: Context) = false
        @JvmField var uiModeManager: UiModeManager? = null
    }
}
object JsonPrefs { @JvmStatic fun store(key: String, value: JSONObject?) {} }
class AdCallbackBridge(@JvmField var target: Any?, @JvmField val kind: Byte) {
    @JvmField val values = HashMap<String, Any?>()
    constructor(kind: Byte) : this(null, kind)
    fun putAll(map: Map<String, Any?>) = values.putAll(map)
    @JvmField var invoker: Any? = null
    @JvmField var dispatcher: Any? = null
}
class FieldNames(@JvmField val kind: Byte) {
    companion object {
        @JvmField val keys = arrayOf<String>()
    }
}
class LazyContinuationHolder {
    @JvmField val value: Any? = null
    fun getContext(): Context? = null

    companion object {
        private val instance = LazyContinuationHolder()

        @JvmStatic fun getInstance() = instance
    }
}
class DeviceInfoProvider {
    fun collect(context: Context?) = JSONObject()

    companion object {
        @JvmField val instance = DeviceInfoProvider()
    }
}
object JsonFilter { @JvmStatic fun filterKeys(json: JSONObject, keys: Array<String>) = JSONObject() }
class BridgeWebView {
    fun evaluateJs(script: String, callback: Any?, extra: Any?, direct: Boolean) {}
}
class WebViewOwner {
    @JvmField val webView = BridgeWebView(); @JvmField val adController = AdController()
    @JvmField var controller: AdWebViewController? = null
    @JvmField val jsBridge = JsScriptSender()
}
class JsScriptSender { fun send(script: String?) {} }
class ControllerSource(@JvmField val name: String)
class MessageSink { fun send(message: Map<*, *>) {} }
class HtmlBridge { @JvmField val sink = MessageSink() }
interface ViewabilityListener { fun accept(payload: Any?) }
interface ErrorCallback {
    fun notify(first: String?, second: String?)
    fun g(message: String?)
}
class DialogContext
class AdRequestFactory

// RecyclerView ViewBoundsCheck.
class ViewBounds {
    @JvmField var flags = 0
    @JvmField var boundsStart = 0
    @JvmField var boundsEnd = 0
    @JvmField var viewStart = 0
    @JvmField var viewEnd = 0

    fun matches() = false
}
interface LayoutAdapter {
    fun getStart(): Int
    fun getEnd(): Int
    fun getDecoratedStart(view: View?): Int
    fun getDecoratedEnd(view: View?): Int
    fun getChildAt(index: Int): View?
}

// WorkManager tag DAO.
class DatabaseWrapper(@JvmField val database: Any?, @JvmField val kind: Byte)

// emoji2 EditText helper.
object StyleAttrs { @JvmField val attrs = IntArray(0) }
class KeyListenerWrapper(@JvmField val wrapped: KeyListener) : KeyListener by wrapped
class WrappedInputConnection(info: EditorInfo?, connection: InputConnection, @JvmField val editText: EditText) :
    InputConnectionWrapper(connection, false)
interface RegistryCallback
class SetupState {
    @JvmField var enabled = true
    @JvmField var initCallback: RegistryCallback? = null
    @JvmField var handle: Any? = null

    companion object {
        @JvmStatic fun setupWithConfig(handle: Any?, config: Any?) {}
    }
}
class EditTextHolder(@JvmField var editText: Any?) {
    @JvmField var setup: Any? = null
}
class InitRegistry {
    @JvmField val lock = ReentrantReadWriteLock()
    @JvmField val initCallbacks: MutableSet<RegistryCallback> = HashSet()

    fun getConfig(): Any? = null

    companion object {
        private val instance = InitRegistry()

        @JvmStatic fun getInstance() = instance
    }
}

// Google Mobile Ads mediation load callback holder.
class LoadCallbackHolder {
    @Throws(RemoteException::class) fun reportFailure(error: Any?) {}
    @Throws(RemoteException::class) fun reportError(message: String?) {}
    @Throws(RemoteException::class) fun onNativeAdLoaded(mapper: NativeAdMapperWrapper) {}
}
class NativeAdMapperWrapper(@JvmField val mapper: Any?)
class MediationAdHolder
