/*
 * Stands in for the IAB Open Measurement SDK (OMID) copies that the ad SDKs bundle, four of them, whose
 * visibility passes, tick scheduling and screen-size refresh DispatchRunnable holds (kinds 3-9 and 19-21):
 * per copy the tree walker (tracker, its state, processors, task publisher and queue), the ad session
 * registry and its records, the view checks, the JSON helpers, the publishing tasks and the keyguard
 * helper. Called members only; nothing here runs in this app.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.View
import android.view.WindowManager
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.WeakHashMap
import java.util.concurrent.Executor

/**
 * Holds, as fields and empty methods, four visibility tree walkers, each a tracker singleton with
 * its tracker state, processors, task publisher, handler and two runnables, alongside four
 * view-record registry singletons and three keyguard helper singletons. No method here computes
 * anything. hiddenReason always returns null. buildState, viewState and viewProperties return a
 * new empty JSONObject, and toList returns an empty list. walkView, merge, appendChild,
 * finalizeState, notifyChange, onComplete, onError and executeOnExecutor do nothing. unexpected
 * returns a new ClassCastException without reading its iterator, and AuctionCallback.getInstance
 * builds a new instance on every call. Every handler starts null, every executor is null, every
 * contextRef refers to no context, and every tickRunnable and pollRunnable has an empty body.
 */
object ThrowHelper {
    @JvmStatic fun unexpected(items: Iterator<*>): RuntimeException = ClassCastException()
}

class ObstructionList {
    @JvmField val list = ArrayList<Any?>()
}

open class TrackerStateB {
    @JvmField val visibleSessionIds = HashSet<String>()
    @JvmField val hiddenSessionIds = HashSet<String>()
    @JvmField val notVisibleReasons = HashMap<String, String>()
    @JvmField val obstructionByView = HashMap<View, Any?>()
    @JvmField val sessionIdByView = HashMap<View, String>()
    @JvmField val ancestorViews = HashSet<View>()
    @JvmField val hiddenViewBySession = HashMap<String, View>()
    @JvmField val focusLossByView = WeakHashMap<View, Boolean>()
    @JvmField var pending = false
}

class TrackerState : TrackerStateB() {
    @JvmField val pipSessionIds = HashSet<String>()
}

open class TaskQueueB {
    @JvmField val queue = ArrayDeque<Any?>()
    @JvmField var current: Any? = null
    @JvmField val executor: Executor? = null
}

class VisibilityTrackerConfig : TaskQueueB()
class AuctionCallback : TaskQueueB() {
    @JvmField var config: Any? = null

    fun onComplete(response: Any?) {}

    fun onError(errorInfo: Any?) {}

    companion object { @JvmStatic fun getInstance() = AuctionCallback() }
}
class AuctionCallbackC : TaskQueueB()
class AdCallbackB : TaskQueueB()

open class PublishTask {
    @JvmField var owner: Any? = null

    fun executeOnExecutor(executor: Executor?) {}
}

class KeyguardHelper {
    @JvmField val contextRef = WeakReference<Context>(null)
    @JvmField var lastState = false
    @JvmField var deviceLocked = false

    fun notifyChange(lastState: Boolean, locked: Boolean) {}

    companion object { @JvmField val instance = KeyguardHelper() }
}

class SessionKeyguardHelper {
    @JvmField val contextRef = WeakReference<Context>(null)
    @JvmField var lastState = false
    @JvmField var deviceLocked = false

    fun notifyChange(lastState: Boolean, locked: Boolean) {}

    companion object { @JvmField val instance = SessionKeyguardHelper() }
}

class KeyguardHelperC {
    @JvmField val contextRef = WeakReference<Context>(null)
    @JvmField var lastState = false
    @JvmField var deviceLocked = false

    fun notifyChange(lastState: Boolean, locked: Boolean) {}

    companion object { @JvmField val instance = KeyguardHelperC() }
}

// First copy: VisibilityTracker over ViewTracker's records.
class ViewRecord {
    @JvmField val viewRef = WeakReference<View>(null)
    @JvmField val sessionId = ""
    @JvmField var started = false
    @JvmField var finished = false
    @JvmField val obstructions = ObstructionList()
}

class ViewTracker {
    @JvmField val records = ArrayList<ViewRecord>()

    companion object { @JvmField val instance = ViewTracker() }
}

class CallbackEntry(@JvmField val pair: CallbackPair, sessionId: String) {
    @JvmField val sessionIds = arrayListOf(sessionId)
}

object ViewChecks {
    @JvmStatic fun hiddenReason(view: View): String? = null
}

class ViewBridge {
    fun viewState(view: View?) = JSONObject()

    fun viewProperties(view: View?) = JSONObject()
}

class JsonBuilder {
    @JvmField val childProcessor = ViewBridge()

    fun buildState(view: View?) = JSONObject()
}

class ProcessorPair {
    @JvmField val rootProcessor: Any? = JsonBuilder()
    @JvmField val viewProcessor: Any? = ViewBridge()
}

object JsonUtils {
    @JvmStatic fun merge(target: JSONObject, source: JSONObject, overwrite: Boolean) {}
    @JvmField var windowManager: WindowManager? = null
    @JvmField var screenSize: Point? = null

    @JvmStatic fun appendChild(state: JSONObject, child: JSONObject) {}
    @JvmStatic fun toList(array: org.json.JSONArray) = ArrayList<Any?>()

    @JvmStatic fun finalizeState(state: JSONObject) {}
}

class TaskPublisher {
    @JvmField val taskQueue: Any? = VisibilityTrackerConfig()
}

open class AdTaskFinal : PublishTask()
class AdTaskImpl(publisher: TaskPublisher, sessionIds: HashSet<*>, state: JSONObject, time: Long, kind: Byte) : AdTaskFinal()
class EmptyAdTask(publisher: TaskPublisher) : AdTaskFinal()

class VisibilityTracker {
    @JvmField val state = TrackerState()
    @JvmField val publisher = TaskPublisher()
    @JvmField val processors = ProcessorPair()
    @JvmField val cache = ArrayList<Any?>()
    @JvmField val listeners = ArrayList<Any?>()

    fun walkView(view: View, bridge: ViewBridge, state: JSONObject, isRoot: Boolean) {}

    companion object {
        @JvmField val instance = VisibilityTracker()
        @JvmField var handler: Handler? = null
        @JvmField val tickRunnable = Runnable {}
        @JvmField val pollRunnable = Runnable {}
    }
}

// Second copy: SessionTracker over AdViewRegistry's entries.
class SessionCallbackPair {
    @JvmField val viewRef = WeakReference<View>(null)
}

class SessionCallbackEntry(@JvmField val pair: SessionCallbackPair, sessionId: String) {
    @JvmField val sessionIds = arrayListOf(sessionId)
}

class AdViewEntry {
    @JvmField val viewRef = WeakReference<View>(null)
    @JvmField val sessionId = ""
    @JvmField var started = false
    @JvmField var finished = false
    @JvmField val obstructions = ObstructionList()
}

class AdViewRegistry {
    @JvmField val records = ArrayList<AdViewEntry>()

    companion object { @JvmField val instance = AdViewRegistry() }
}

object ViewUtils {
    @JvmStatic fun hiddenReason(view: View): String? = null
}

class SessionViewBridge {
    fun viewState(view: View?) = JSONObject()
}

class SessionJsonBuilder {
    @JvmField val childProcessor = SessionViewBridge()

    fun buildState(view: View?) = JSONObject()
}

class ProcessorHolder(@JvmField val rootProcessor: Any?, @JvmField val viewProcessor: Any?)

object SessionJsonUtils {
    @JvmField var windowManager: WindowManager? = null
    @JvmField var screenSize: Point? = null

    @JvmStatic fun appendChild(state: JSONObject, child: JSONObject) {}

    @JvmStatic fun finalizeState(state: JSONObject) {}
}

class SharedPublisher(@JvmField val taskQueue: Any?)

open class SessionTask : PublishTask()
class SessionAdTask(publisher: SharedPublisher, sessionIds: HashSet<*>, state: JSONObject, time: Long, kind: Byte) : SessionTask()
class SessionEmptyTask(publisher: SharedPublisher) : SessionTask()

class SessionTracker {
    @JvmField val state = TrackerState()
    @JvmField val publisher = SharedPublisher(AuctionCallback())
    @JvmField val processors = ProcessorHolder(SessionJsonBuilder(), SessionViewBridge())
    @JvmField val cache = ArrayList<Any?>()
    @JvmField val listeners = ArrayList<Any?>()

    fun walkView(view: View, bridge: SessionViewBridge, state: JSONObject, isRoot: Boolean) {}

    companion object {
        @JvmField val instance = SessionTracker()
        @JvmField var handler: Handler? = null
        @JvmField val tickRunnable = Runnable {}
        @JvmField val pollRunnable = Runnable {}
    }
}

// Third copy: SessionTrackerB over AdViewRegistryB's entries.
class AdViewEntryB {
    @JvmField val viewRef = WeakReference<View>(null)
    @JvmField val sessionId = ""
    @JvmField var started = false
    @JvmField var finished = false
    @JvmField val obstructions = ArrayList<Any?>()
}

class AdViewRegistryB {
    @JvmField val records = ArrayList<AdViewEntryB>()

    companion object { @JvmField val instance = AdViewRegistryB() }
}

object ViewUtilsB {
    @JvmStatic fun hiddenReason(view: View): String? = null
}

class JsonBuilderB {
    @JvmField val childProcessor = ViewBridge()

    fun buildState(view: View?) = JSONObject()
}

class ProcessorHolderB {
    @JvmField val rootProcessor: Any? = JsonBuilderB()
    @JvmField val viewProcessor: Any? = ViewBridge()
}

object JsonUtilsB {
    @JvmStatic fun appendChild(state: JSONObject, child: JSONObject) {}

    @JvmStatic fun finalizeState(state: JSONObject) {}
}

class PublisherB {
    @JvmField val taskQueue: Any? = AdCallbackB()
}

open class AdTaskFinalB : PublishTask()
class AdTaskImplB(publisher: PublisherB, sessionIds: HashSet<*>, state: JSONObject, time: Long, kind: Byte) : AdTaskFinalB()
class EmptyAdTaskB(publisher: PublisherB) : AdTaskFinalB()

class SessionTrackerB {
    @JvmField val state = TrackerStateB()
    @JvmField val publisher = PublisherB()
    @JvmField val processors = ProcessorHolderB()
    @JvmField val cache = ArrayList<Any?>()
    @JvmField val listeners = ArrayList<Any?>()

    fun walkView(view: View, bridge: ViewBridge, state: JSONObject, isRoot: Boolean) {}

    companion object {
        @JvmField val instance = SessionTrackerB()
        @JvmField var handler: Handler? = null
        @JvmField val tickRunnable = Runnable {}
        @JvmField val pollRunnable = Runnable {}
    }
}

// Fourth copy: SessionTrackerC over AdViewRegistryC's entries.
class AdViewEntryC {
    @JvmField val viewRef = WeakReference<View>(null)
    @JvmField val sessionId = ""
    @JvmField var started = false
    @JvmField var finished = false
    @JvmField val obstructions = ObstructionList()
}

class AdViewRegistryC {
    @JvmField val records = ArrayList<AdViewEntryC>()

    companion object { @JvmField val instance = AdViewRegistryC() }
}

object ViewUtilsC {
    @JvmStatic fun hiddenReason(view: View): String? = null
}

class ViewBridgeC {
    fun viewState(view: View?) = JSONObject()
}

class JsonBuilderC {
    @JvmField val childProcessor = ViewBridgeC()

    fun buildState(view: View?) = JSONObject()
}

object JsonUtilsC {
    @JvmStatic fun appendChild(state: JSONObject, child: JSONObject) {}

    @JvmStatic fun finalizeState(state: JSONObject) {}
}

open class AdTaskFinalC : PublishTask()
class AdTaskImplC(publisher: SharedPublisher, sessionIds: HashSet<*>, state: JSONObject, time: Long, kind: Byte) : AdTaskFinalC()
class EmptyAdTaskC(publisher: SharedPublisher) : AdTaskFinalC()

class SessionTrackerC {
    @JvmField val state = TrackerState()
    @JvmField val publisher = SharedPublisher(AuctionCallbackC())
    @JvmField val processors = ProcessorHolder(JsonBuilderC(), ViewBridgeC())
    @JvmField val cache = ArrayList<Any?>()
    @JvmField val listeners = ArrayList<Any?>()

    fun walkView(view: View, bridge: ViewBridgeC, state: JSONObject, isRoot: Boolean) {}

    companion object {
        @JvmField val instance = SessionTrackerC()
        @JvmField var handler: Handler? = null
        @JvmField val tickRunnable = Runnable {}
        @JvmField val pollRunnable = Runnable {}
    }
}
