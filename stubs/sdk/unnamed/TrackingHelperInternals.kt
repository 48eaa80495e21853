/*
 * Stands in for the SDK and library internals that R8 merged into TrackingHelper: LevelPlay/IronSource
 * event records, error reporting, context provider and troubleshooting events; the ad-quality SDK
 * detection cache; the privacy-sandbox attribution events and measurement-manager lookup; protobuf-lite
 * message info; Material's relative-padding insets callback; an image loader factory; datastore's
 * migration updater; and small callback interfaces. Nothing here sends or registers anything: the
 * measurement manager is never obtained and the application context is absent.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.graphics.PointF
import android.view.View
import org.json.JSONObject

interface Releasable { fun release() }
interface Signal
interface SignalListener : ProviderBinding {
    fun onSignal(signal: Signal)
    override fun get(): Any? = null
}
class ClockMark(@JvmField val reading: Long)
object NanoClock { @JvmStatic fun read() = System.nanoTime() }
interface MonotonicClock { fun markNow(): ClockMark }
interface Resettable

class RawMessageInfo(@JvmField val defaultInstance: Any?, @JvmField val info: String, @JvmField val objects: Array<Any?>?)
abstract class MessageInfo : ProtoBase2() {
    abstract fun dynamicMethod(method: Int): Any?
    override fun createBuilder() = dynamicMethod(5) as BaseWrapper

    companion object {
        /**
         * Always throws UnsupportedOperationException carrying the class name in this stub,
         * whereas protobuf-lite's default-instance lookup initialises the message class when
         * needed and returns the default instance registered for it.
         */
        @JvmStatic fun defaultInstanceOf(type: Class<out MessageInfo>): MessageInfo =
            throw UnsupportedOperationException(type.name)
    }
}
interface MessageInfoProvider {
    fun messageInfoFor(type: Class<*>): RawMessageInfo?
    fun isSupported(type: Class<*>): Boolean
}

interface WindowInsetsData {
    fun left(): Int
    fun right(): Int
    fun bottom(): Int
}
class PaddingState(@JvmField var start: Int, @JvmField var top: Int, @JvmField var end: Int, @JvmField var bottom: Int)
interface InsetsListener { fun onApplyInsets(view: View, insets: WindowInsetsData, padding: PaddingState): WindowInsetsData }

class LoaderRegistry { fun build(model: Class<*>, data: Class<*>) = Loader() }
open class Loader {
    open fun buildLoadData(model: Any?, width: Int, height: Int, options: LoadOptions?): LoadResult? = null
    open fun handles(model: Any?) = false
}
class DefaultDecoder
class DelegatingLoader(@JvmField val decoder: DefaultDecoder, @JvmField val kind: Int) : Loader()
interface LoaderFactory { fun build(registry: LoaderRegistry): Loader }

abstract class AttributionEvent(@JvmField val url: String) {
    fun successName() = ""
    fun failureName() = ""
    fun sessionId(): String? = null
    fun requestId(): String? = null
}
class ImpressionEvent(url: String) : AttributionEvent(url)
class ClickEvent(url: String, @JvmField val action: Int, @JvmField val position: PointF, @JvmField val metaState: Int) : AttributionEvent(url) {
    companion object {
        @JvmField val DEFAULT = ClickEvent("", 0, PointF(), 0)
        @JvmField val AD_CLOSED = DEFAULT
    }
}

class EventRecord(@JvmField val eventId: Int, @JvmField val data: JSONObject?) {
    constructor(name: String, sessionId: String?, requestId: String?, params: JSONObject) : this(0, params)

    fun put(key: String, value: Any?) {
        data?.put(key, value)
    }
}

object MeasurementApi {
    @JvmStatic fun obtain(context: Context): MeasurementManager? = null
}

class ErrorReporter {
    fun report(e: Throwable) {}
    fun report(level: Int, kind: Int, message: String?) {}

    companion object {
        @JvmField val instance = ErrorReporter()
        @JvmStatic fun getInstance() = instance
    }
}

class StepCollector(@JvmField val steps: List<*>, @JvmField val cleanUps: MutableList<suspend () -> Unit>, @JvmField val continuation: Any?)
interface DataUpdater { suspend fun update(collector: StepCollector) }

class ContextProvider {
    fun getApplicationContext(): Context? = null
    fun getActivity(): android.app.Activity? = null
    fun getContext(): Context? = null

    companion object {
        private val instance = ContextProvider()
        @JvmStatic fun getInstance() = instance
    }
}

object AdQualityState {
    @JvmField var available: Boolean? = null
}

enum class TroubleshootingEvent(@JvmField val code: Int) { TROUBLESHOOTING_AD_QUALITY_SDK_NOT_EXIST(0) }

object MediationEvents {
    @JvmStatic fun baseParams(kind: Int, flag: Boolean) = JSONObject()
}

object SdkModules {
    @JvmField val adQuality = ""
}

object ExtraFormatter {
    @JvmStatic fun format(module: String) = module
}

class EventManager {
    fun dispatcher() = this
    fun send(event: EventRecord) {}

    companion object {
        private val instance = EventManager()
        @JvmStatic fun getInstance() = instance
    }
}
