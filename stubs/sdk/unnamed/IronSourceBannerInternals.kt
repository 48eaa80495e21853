/*
 * Stands in for IronSource/LevelPlay internals in package unnamed that DispatchingAction kinds 26 and 28 and
 * FlowOps name (and AdTask, RankFilter): the ad wrapper and its adapter/unit, settings, manager and handler,
 * the size converter and task executor, the ad-network config node with its resolved form, the telemetry
 * recorder, the mediation event types and the platform checks. Nothing here runs in this app; JsonMerger
 * merges as the SDK's helper does (keys of the first object win, the second fills the rest) and
 * LevelGzipOutputStream compresses at the given level.
 */
package unnamed

import org.json.JSONObject
import java.io.OutputStream
import java.util.LinkedHashMap
import java.util.zip.GZIPOutputStream

/**
 * Compile-time shapes of the ad wrapper, banner unit, config node, executor, telemetry and
 * platform-check types. Methods that take a task, event, error or message have empty bodies and
 * drop it, so nothing is posted, run, reported or recorded. Getters and checks return null, false
 * or their own input. JsonMerger and LevelGzipOutputStream do real work: the merger copies the
 * first object through its JSON text and adds any keys of the second that the copy lacks.
 */
interface AdAdapter

interface BannerAdapter : AdAdapter

class BannerAdUnit {
    @JvmField var size: Any? = null
}

open class AdWrapper {
    @JvmField var adapter: AdAdapter? = null
    @JvmField var adUnit: BannerAdUnit? = null
    @JvmField var selected = false
    @JvmField val info = AdWrapperInfo()
    @JvmField var adapterName: String? = null
    @JvmField val settings = AdWrapperSettings()
    @JvmField val manager = AdWrapperManager()
    @JvmField var stopped = false
    fun formatLog(message: String): String = message
    fun logMessage(message: String?): String? = message
    fun onLoadFailed(error: Any?, message: String?) {}
    fun eventData(): Any? = null
    fun getAdHandler(): AdHandler? = null
    fun cancelTimer() {}
    fun resetState() {}

    companion object { @JvmStatic fun post(task: Runnable?) {} }
}

class AdWrapperSettings { @JvmField var adUnit: Any? = null }
class AdEventTracker { fun report(data: Any?) {} }
class AdListenerHub { @JvmField val tracker = AdEventTracker() }
class AdWrapperManager { @JvmField val listenerHub = AdListenerHub() }
interface AdHandler { fun handle(adWrapper: AdWrapper?) }
class DeferredStep(@JvmField val adWrapper: AdWrapper?, @JvmField val kind: Byte) : Runnable { override fun run() {} }
object StringConcat { @JvmStatic fun concatPair(first: String?, second: String?): String = first + second }

class AdWrapperDetails { @JvmField var rank = 0 }
class AdWrapperInfo { @JvmField val details = AdWrapperDetails() }

class BannerAdWrapper : AdWrapper()

object SizeConverter {
    @JvmStatic fun convert(size: Any?): Any? = size
}

class TaskExecutor {
    fun post(task: Runnable) {}

    fun execute(task: Runnable) {}

    companion object {
        private val instance = TaskExecutor()
        @JvmField val INSTANCE = instance
        @JvmStatic fun getInstance(): TaskExecutor = instance
        @JvmStatic fun instance(): TaskExecutor = instance
        @JvmStatic fun getBackgroundExecutor(): java.util.concurrent.ThreadPoolExecutor? = null
    }
}

class AdConfigNode {
    @JvmField var adTypeSettings: LinkedHashMap<String, JSONObject?> = LinkedHashMap()
    @JvmField var providerName: String? = null
    @JvmField var providerType: String? = null
    @JvmField var instanceName: String? = null
    @JvmField var instanceId: String? = null
    @JvmField var settings: JSONObject? = null
    @JvmField var parent: AdConfigNode? = null
    @JvmField var mode: Any? = null
    @JvmField var tag: Any? = null
    @JvmField var variant: Any? = null
}

class ResolvedAdConfig(
    @JvmField val providerName: String?, @JvmField val providerType: String?, @JvmField val instanceName: String?,
    @JvmField val instanceId: String?, @JvmField val common: JSONObject?, @JvmField val rewarded: JSONObject?,
    @JvmField val interstitial: JSONObject?, @JvmField val banner: JSONObject?, @JvmField val nativeAd: JSONObject?
) {
    @JvmField var mode: Any? = null
    @JvmField var tag: Any? = null
    @JvmField var variant: Any? = null
}

object JsonMerger {
    @JvmStatic fun merge(first: JSONObject?, second: JSONObject?): JSONObject? {
        if (first == null) return second
        val merged = JSONObject(first.toString())
        second?.keys()?.forEach { if (!merged.has(it)) merged.put(it, second.get(it)) }
        return merged
    }
}

class Telemetry {
    fun record(category: Int, level: Int, message: String?) {}

    companion object {
        private val instance = Telemetry()
        @JvmStatic fun getInstance(): Telemetry = instance
    }
}

class LevelGzipOutputStream(out: OutputStream, level: Int) : GZIPOutputStream(out) {
    init { def.setLevel(level) }
}

enum class InstanceOrder { FIRST_INSTANCE }

class ProviderEvent(@JvmField val id: Int, @JvmField val data: JSONObject?)

class SessionState

object SdkSession {
    @JvmField var current: SessionState? = null
}

object VersionChecks {
    @JvmStatic fun isLegacyPlatform(): Boolean = false
    @JvmStatic fun isModernPlatform(): Boolean = false
}
