/*
 * Stand-in for the ad SDK's internal analytics (event types, event JSON, data stores, logger, troubleshooting
 * reporter) that the SDK members merged into ShareLinkHelper call, and the video precache event sink that
 * ReportTask emits to. Events are dropped.
 */
package unnamed

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

enum class EventType {
    TROUBLESHOOTING_AD_UNIT_CAPPING_PARSE_ERROR;

    val id: Int get() = ordinal
}

class Event(val id: Int, val data: JSONObject)

object EventJson {
    @JvmStatic
    fun create(version: Int, isDemandOnly: Boolean): JSONObject = JSONObject()
}

class SessionDataStore {
    val values: Map<String, Any?> = ConcurrentHashMap()

    companion object {
        @JvmField
        val shared = SessionDataStore()
    }
}

class AppDataStore {
    val values: Map<String, Any?> = ConcurrentHashMap()

    companion object {
        private val instance = AppDataStore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class Analytics {
    fun log(event: Event) {}

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance() = instance
    }
}

object TroubleshootingReporter {
    @JvmStatic
    fun report(type: EventType, json: JSONObject) = Analytics.getInstance().log(Event(type.id, json))
}

class EventSink {
    fun send(event: Event) {}

    fun emitEvent(event: Map<*, *>) {}
}
