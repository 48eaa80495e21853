/*
 * Stands in for LevelPlay (IronSource mediation) event-reporting internals that EventReporter uses:
 * its event thread, formatter, storage, preference helpers, logger, service locator and dispatcher.
 * Nothing is stored or sent: storage holds nothing and the dispatcher drops every payload.
 */
package unnamed

import android.content.Context
import android.os.HandlerThread
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class EventThread(name: String, @JvmField val kind: Byte) : HandlerThread(name) {
    @JvmField var handler: Any? = null
}

class EventsFormatter(@JvmField val kind: Byte, @JvmField var adUnit: Int) {
    @JvmField var url: String? = null
    fun getFormatterType() = ""
    fun format(events: ArrayList<*>, base: JSONObject): String = ""
}

class EventStorage(context: Context) {
    fun saveEvents(type: String?, events: List<*>?) {}
    fun loadEvents(type: String?) = ArrayList<Any?>()
    fun clearEvents(type: String?) {}

    companion object {
        @JvmField var instance: EventStorage? = null
    }
}

class ConfigProvider

class SdkConfig

class CloseTask(@JvmField val owner: Any?, @JvmField val flag: Boolean, @JvmField val event: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}

object PrefsUtils {
    @JvmField val flag = AtomicBoolean()
    @JvmStatic fun getFormatterType(context: Context, type: String?, fallback: String?) = fallback
    @JvmStatic fun getEventsUrl(context: Context, type: String?): String? = null
    @JvmStatic fun getOptOutEvents(context: Context, type: String?): IntArray? = null
    @JvmStatic fun getOptInEvents(context: Context, type: String?): IntArray? = null
    @JvmStatic fun getTriggerEvents(context: Context, type: String?): IntArray? = null
    @JvmStatic fun getNonConnectivityEvents(context: Context, type: String?): IntArray? = null
    @JvmStatic fun triggerEventsKey(type: String?) = "${type}_trigger_events"
    @JvmStatic fun formatterTypeKey(type: String?) = "${type}_formatter_type"
    @JvmStatic fun eventsUrlKey(type: String?) = "${type}_events_url"
    @JvmStatic fun optOutEventsKey(type: String?) = "${type}_opt_out_events"
    @JvmStatic fun optInEventsKey(type: String?) = "${type}_opt_in_events"
    @JvmStatic fun nonConnectivityEventsKey(type: String?) = "${type}_non_connectivity_events"
}

class LogManager {
    fun log(message: String, level: Int, error: Throwable?) {}

    companion object {
        private val instance = LogManager()
        @JvmStatic fun getInstance() = instance
    }
}

enum class EventId { FIRST_INSTANCE, TROUBLESHOOTING_AD_UNIT_REWARD_PARSE_ERROR, TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, AUCTION_SUCCESS, AUCTION_RESULT_WATERFALL, AUCTION_FAILED }

object TextChecker {
    @JvmStatic fun getPropertiesJson(keys: ArrayList<*>) = JSONObject()
}

class EventPayload {
    @JvmField var callback: Any? = null
    @JvmField var body: String? = null
    @JvmField var url: String? = null
    @JvmField var events: ArrayList<*>? = null
}

object EventDispatcher {
    @JvmField val periodId: PeriodId? = null

    @JvmStatic fun dispatch(payload: EventPayload) {}
}

class AppInfo {
    @JvmField var userId: String? = null

    companion object {
        @JvmField val instance = AppInfo()
    }
}

class CompatUtils {
    @JvmField val configProviderLazy: Lazy<ConfigProvider> = lazy { ConfigProvider() }

    fun getDispatcher() = this

    fun dispatch(event: Any?) {}

    companion object {
        private val instance = CompatUtils()
        private val serviceLocator = ServiceLocator()
        @JvmStatic fun getInstance() = instance
        @JvmStatic fun getDefault() = instance
        @JvmStatic fun getServiceLocator() = serviceLocator
    }
}
