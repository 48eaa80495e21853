/*
 * Stands in for IronSource Ad Quality SDK internals that no file of the project holds: the handler type
 * of its bridged calls (the extractors that read a value off another network's ad object), the call
 * context passed to them, its Chartboost delegate proxy, the condition node of its rule interpreter, the
 * device checks' result, its log helpers, view-action handler, activity monitor, cache, registrations,
 * media-player listener wrappers' base and handlers, proxy interceptor, class namespaces, reflection cache key,
 * the network adapters' bases, the disposable task owner, a reporter continuation's saved local and the
 * in-process broadcaster with its receiver entries, the reflection matchers' field node and base, and the
 * script interpreter's evaluator, contexts, scope and nodes; the tracked map's sink, its keys, the UI-thread
 * runner, the consent manager and the event router with its interceptors; string and JSON helpers, and the
 * web-view script config, runtime and injection runnable; the reflective view-list loader's job type, cache
 * and delivery; the layout hooks' host, dispatcher and deferred dispatch; the web-view controller its JS bridge
 * calls, with its session, message keys and main-thread task.
 * Called members only; nothing here runs in this app.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.chartboost.sdk.ChartboostDelegate
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Method

class BridgeCallContext

interface ArgumentHandler {
    fun handle(args: java.util.ArrayList<*>, ctx: BridgeCallContext?): Any?
}

class ChartboostDelegateProxy(@JvmField val delegate: ChartboostDelegate)

open class ConfigOwner {
    @JvmField var selectedName: String? = null
    fun resolve(name: String, flag: Boolean): Any? = null
}

open class EvalOptions
// Start.io's ANR watchdog part that ComponentFactory 0 builds bears the same copy name: the second constructor.
open class EvalResult() {
    constructor(value: Any?) : this()
    constructor(context: Context?, first: Any?, second: Any?, third: Any?) : this()
    fun isTruthy() = false
}

open class ConditionNode {
    open fun evaluateInternal(context: EvalContext?, options: EvalOptions?): EvalResult? = null
    fun evaluate(context: EvalContext?, options: EvalOptions?): EvalResult? = evaluateInternal(context, options)
    fun execute(context: EvalContext?, scope: EvalScope?): EvalResult? = null
}

abstract class Expression(kind: Byte) {
    @JvmField var depth = 0
    abstract fun lineCount(): Int
    abstract fun skippedLineCount(context: EvalContext?): Int
    abstract fun evaluate(context: EvalContext?, scope: EvalScope?): EvalResult?
}

class DetectionResult(
    @JvmField val firstGroup: Boolean, @JvmField val secondGroup: Boolean, @JvmField val debugger: Boolean,
    @JvmField val fourthGroup: Boolean, @JvmField val codes: List<Int>,
)

object StringBuilderUtil {
    @JvmStatic fun appendAll(first: String, second: String, builder: StringBuilder): String = builder.append(first).append(second).toString()
}

object Logger3 {
    @JvmStatic fun log(tag: String?, message: String?) {}
    @JvmStatic fun log(tag: String?) {}
    @JvmStatic fun logError(tag: String?, message: String?) {}
    @JvmStatic fun logError(tag: String?, subTag: String?, message: String?, error: Throwable?, extra: Any?, flag: Boolean) {}
    @JvmStatic fun logDebug(tag: String?, subTag: String?, flag: Boolean) {}
    @JvmStatic fun logWarning(tag: String?, message: String?) {}
    @JvmStatic fun logInfo(tag: String?, message: String?) {}
    @JvmStatic fun logThrowable(tag: String?, subTag: String?, message: String?, error: Throwable?, extra: Any?, flag: Boolean) {}
}

interface ViewActionHandler {
    fun dispatch(payload: JSONObject?, view: View?, callback: KeyEvent.Callback?)
    fun handle(payload: JSONObject?, view: View?, listener: WebViewListener?, callback: KeyEvent.Callback?)
}

class ActivityMonitor {
    @JvmField var callbacks: Any? = null

    companion object {
        @JvmStatic fun isTracked(monitor: ActivityMonitor?, activity: Activity?) = false
    }
}

class CacheValue
class CacheStore { @JvmField val map = HashMap<String, CacheValue>() }

class RegistrationHolder { @JvmField var entry: Any? = null }
class Registration { @JvmField var holder: RegistrationHolder? = null }
class RegistrationRegistry {
    @JvmField val pending = HashSet<RegistrationEntry>()

    companion object {
        private val instance = RegistrationRegistry()
        @JvmStatic fun getInstance() = instance
    }
}
class RegistrationRunnable(@JvmField val task: Any?) : Runnable { override fun run() {} }
object Dispatcher { @JvmStatic fun post(task: Runnable?) {} }
class RegistrationEntry { @JvmField var holder: Any? = null }
object Stopper { @JvmStatic fun stop(holder: Any?) {} }

open class DelegatingListenerBase(@JvmField val delegate: Any?)
interface MediaInfoHandler { fun handleInfo(listener: Any?, player: MediaPlayer?, what: Int, extra: Int) }
interface PreparedCallback { fun handle(listener: Any?, player: MediaPlayer?) }
interface CallInterceptor { fun intercept(proxy: Any?, method: Method?, args: Array<Any?>?) }

abstract class NamespaceBase(@JvmField val name: String?) {
    abstract fun resolveClass(name: String?): Class<*>?
    abstract fun createMap(): HashMap<*, *>?
    abstract fun isFallback(): Boolean
    abstract fun getNamespace(): String?
}

data class MethodKey(val target: Any?, val name: String?, val argTypes: List<*>?)

object LogUtil { @JvmStatic fun log(tag: String?, message: String?, error: Throwable?, extra: Any?) {} }

object DelayUtil {
    @JvmStatic fun appendParts(first: String, second: String, third: String?, builder: StringBuilder): StringBuilder = builder.append(first).append(second).append(third)
    @JvmStatic fun appendEntry(first: String, second: String, third: String?, builder: StringBuilder): StringBuilder = appendParts(first, second, third, builder)
}

open class BaseAdapter(@JvmField val className: String?) {
    open fun loadAdapterClass(className: String?): Class<*>? = null
    open fun getAdapterVersion(): String? = null
}

open class AdConfig
class StringAdConfig(@JvmField val value: String?) : AdConfig()

abstract class SdkAdapterBase {
    abstract fun getPrimaryString(): String?
    abstract fun getSdkClass(): Class<*>?
    abstract fun getSecondaryString(): String?
    abstract fun createConfig(): AdConfig?
}

open class AdapterFactory
class NamedAdapterFactory(@JvmField val name: String?) : AdapterFactory()

abstract class SdkAdapter {
    abstract fun getSdkName(): String?
    abstract fun getSdkClass(): Class<*>?
    abstract fun getSdkVersion(): String?
    abstract fun createFactory(): AdapterFactory?
}

interface PrimaryHandle { fun release() }
interface bf7 { fun a() }

class TaskOwner {
    @JvmField var closed = false
    @JvmField var handle: PrimaryHandle? = null
    @JvmField val pendingCallbacks = ArrayList<Any?>()
    @JvmField val callbacks = ArrayList<Any?>()
    @JvmField var config: Any? = null
    @JvmField var lazyLoadKey: String? = null
}

class SavedLocal

class ReceiverHost(@JvmField val context: Context?)
class ReceiverWrapper(@JvmField val host: ReceiverHost)
class ReceiverEntry(@JvmField val wrapper: ReceiverWrapper)

object BroadcastConstants {
    const val ACTION_BROADCAST = ""
    const val EXTRA_PAYLOAD = ""
}

object IntentFlags { const val DEFAULT = 0 }

class LocalBroadcaster(@JvmField val appContext: Context) {
    @JvmField val enabled = false
    @JvmField val lock = Any()
    @JvmField val receiverMap = HashMap<String, ArrayList<Any?>>()

    companion object {
        @JvmStatic fun getInstance(context: Context) = LocalBroadcaster(context.applicationContext)
    }
}

class FieldNode(@JvmField val field: Field) { fun value(): Any? = null }

open class ListenerSetBase(@JvmField val target: Any?) {
    open fun matches(node: FieldNode): Boolean = false
    fun dispatchEvent(event: Any?) {}
    fun dispatch(event: Any?) = dispatchEvent(event)
}

open class EvalContext {
    @JvmField var target: Any? = null
    @JvmField var context: Any? = null
    @JvmField val visited = HashSet<Any?>()
    fun evaluate(args: java.util.ArrayList<*>?): ConditionNode? = null
    fun fail(message: String?) {}
}

class DefaultEvalContext(kind: Int) : EvalContext()
class CallableNode : ConditionNode()
class LambdaNode : ConditionNode()
class EvalScope
class Evaluator { fun evaluate(context: EvalContext?, target: Any?, scope: EvalScope?, frames: List<*>?): Any? = null }

interface TrackableMap
interface TrackingSink { fun dispatchCall(map: Any?, context: BridgeCallContext?, name: String?, args: Array<Any?>?) }

object AdQualityKeys {
    const val SESSION_ID = ""
    const val TIMESTAMP = ""
    const val IS_REPEAT = ""
}

object UiThreadRunner { @JvmStatic fun run(task: Runnable?) {} }
class ShowTaskCallback(@JvmField val task: Any?) : Runnable { override fun run() {} }

class ConsentManager {
    @JvmField var paused = false
    @JvmField var active = false
    @JvmField var started = false
    @JvmField var refreshRequested = false
    fun reportActivity(id: String?, data: JSONObject?, activity: Activity?) {}

    companion object {
        const val TAG = ""
        @JvmStatic fun isTracked(manager: ConsentManager?, activity: Activity?) = false
    }
}

interface EventInterceptor { fun intercept(name: String?, payload: JSONObject?): JSONObject? }
interface EventRouterSink { fun dispatch(name: String?, payload: JSONObject?, meta: JSONObject?, callback: Any?) }
class EventRouter(@JvmField val dispatcher: EventRouterSink) { @JvmField val interceptors = HashSet<EventInterceptor>() }
class EventDispatchCallback(@JvmField val router: EventRouter?, @JvmField val name: String?)

object StringHelper {
    @JvmStatic fun buildString(first: String, second: String, builder: StringBuilder): String = builder.append(first).append(second).toString()
    @JvmStatic fun join(first: String, second: String, third: String?): String = first + second + third
}

open class CollectorBase {
    @JvmField var builder: Any? = null
    @JvmField var data: Any? = null
}

object StringValues { @JvmStatic fun resolve(value: String?): String? = value }

object ContainerSizeResolver {
    const val TAG = ""
    @JvmStatic fun toList(array: JSONArray): java.util.ArrayList<Any?> = java.util.ArrayList(List(array.length()) { array.opt(it) })
}

class ScriptParts(@JvmField val template: String, @JvmField val baseValue: String, @JvmField val optionalValue: String)

class WebViewConfig(@JvmField val includeOptional: Boolean, @JvmField val payload: String) {
    companion object {
        const val TAG = ""
        @JvmField val scriptParts = ScriptParts("", "", "")
    }
}

class JsonConfigHolder(@JvmField val json: JSONObject?, @JvmField val defaultValue: String?)

class SdkRuntime(@JvmField val configHolder: JsonConfigHolder) {
    companion object {
        private val instance = SdkRuntime(JsonConfigHolder(JSONObject(), null))
        @JvmStatic fun get() = instance
    }
}

object ByteEncoder { @JvmStatic fun encode(bytes: ByteArray?): String = "" }
object UiThreadExecutor { @JvmStatic fun post(task: Runnable?) {} }
class InjectScriptRunnable(@JvmField val task: Any?, @JvmField val script: String?) : Runnable { override fun run() {} }

interface BackgroundJob { fun execute() }

class AdLoaderCallback {
    fun a(value: Any?) {}

    companion object {
        private val instance = AdLoaderCallback()
        @JvmStatic fun b() = instance
    }
}

object ReflectionCache {
    const val TAG = ""
    const val instanceMethodName = ""
    const val fieldName = ""
    @JvmField var targetClass: Class<*>? = null
    @JvmField var instance: Any? = null
    @JvmField var listField: Field? = null
}

class ViewListDelivery(@JvmField val loader: Any?, @JvmField val views: java.util.ArrayList<*>?) : Runnable { override fun run() {} }

class LayoutHost {
    companion object {
        @JvmStatic fun dispatchHooks(host: LayoutHost?, hooks: List<*>?, args: Array<Any?>?): java.util.ArrayList<Any?> = java.util.ArrayList()
    }
}

interface LogTagSource { fun getTag(): String? }

class LayoutDispatcher(@JvmField val name: String?) {
    fun dispatch(context: EvalContext?, target: Any?, tagSource: LogTagSource?, results: java.util.ArrayList<*>?) {}
}

object ThreadHelper {
    @JvmStatic fun submit(task: Runnable?) {}
    @JvmStatic fun post(task: Runnable?) {}
}
class DeferredDispatch(@JvmField val owner: Any?, @JvmField val results: java.util.ArrayList<*>?) : Runnable { override fun run() {} }

interface AdCallback
class WebCallbackHolder { @JvmField var callbackRef: java.lang.ref.Reference<*>? = null }
class WebViewSession { @JvmField val callbackHolder = WebCallbackHolder() }

class WebViewController {
    @JvmField var session: WebViewSession? = null
    fun handlePageFinished(webView: WebView?) {}
    fun resolveContext(webView: WebView?): KeyEvent.Callback? = null
    fun handleLoad(params: JSONObject?, webView: WebView?, context: KeyEvent.Callback?) {}
    fun handleCallback(params: JSONObject?, webView: WebView?, callback: AdCallback?, context: KeyEvent.Callback?) {}
    fun handleRemove(params: JSONObject?, webView: WebView?, context: KeyEvent.Callback?) {}
    fun sendToWeb(message: JSONObject?, webView: WebView?, listener: WebViewListener?, context: KeyEvent.Callback?) {}

    companion object {
        @JvmStatic fun parseParams(controller: WebViewController?, params: String?) = JSONObject()
    }
}

object MessageKeys {
    const val KEY_REMOVE = ""
    const val KEY_PAYLOAD = ""
    const val KEY_TYPE = ""
    const val VALUE_TYPE = ""
    const val KEY_MESSAGE = ""
}

class MainThreadTask(@JvmField val owner: Any?, @JvmField val webView: WebView?, @JvmField val url: String?, @JvmField val reload: Boolean) : Runnable { override fun run() {} }
