/*
 * Stands in for IronSource Ad Quality SDK internals that no file of the project holds: the handler type
 * of its bridged calls (the extractors that read a value off another network's ad object), the call
 * context passed to them, its Chartboost delegate proxy, the condition node of its rule interpreter, the
 * device checks' result, its log helpers, view-action handler, activity monitor, cache, registrations,
 * media-player listener wrappers' base and handlers, proxy interceptor, class namespaces and reflection cache key.
 * Called members only; nothing here runs in this app.
 */
package unnamed

import android.app.Activity
import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.View
import com.chartboost.sdk.ChartboostDelegate
import org.json.JSONObject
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
