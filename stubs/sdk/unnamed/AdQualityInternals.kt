/*
 * Stands in for IronSource Ad Quality SDK internals that no file of the project holds: the handler type
 * of its bridged calls (the extractors that read a value off another network's ad object), the call
 * context passed to them, its Chartboost delegate proxy, the condition node of its rule interpreter, the
 * device checks' result, its log helpers, view-action handler, activity monitor, cache, registrations,
 * media-player listener wrappers' base and handlers, proxy interceptor, class namespaces, reflection cache key,
 * the network adapters' bases, the disposable task owner, a reporter continuation's saved local and the
 * in-process broadcaster with its receiver entries, the reflection matchers' field node and base, and the
 * script interpreter's evaluator, context and scope.
 * Called members only; nothing here runs in this app.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.View
import com.chartboost.sdk.ChartboostDelegate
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

open class ConditionNode

class DetectionResult(
    @JvmField val firstGroup: Boolean, @JvmField val secondGroup: Boolean, @JvmField val debugger: Boolean,
    @JvmField val fourthGroup: Boolean, @JvmField val codes: List<Int>,
)

object StringBuilderUtil {
    @JvmStatic fun appendAll(first: String, second: String, builder: StringBuilder): String = builder.append(first).append(second).toString()
}

object Logger3 {
    @JvmStatic fun log(tag: String?, message: String?) {}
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

class Registration { @JvmField var holder: Any? = null }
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

abstract class ListenerSetBase(@JvmField val target: Any?) {
    abstract fun matches(node: FieldNode): Boolean
}

class EvalContext { @JvmField var target: Any? = null }
class EvalScope
class Evaluator { fun evaluate(context: EvalContext?, target: Any?, scope: EvalScope?, frames: List<*>?): Any? = null }
