/*
 * Stands in for the internals of an unidentified library's log uploader that LogUploadTask uses: the uploader with
 * its pending message, record queue and locks, the queued record, the platform code mapping, the failure helper and
 * protobuf-lite's schema registry (not served here). Called members only; nothing here runs in this app.
 */
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

class LogUploader {
    @JvmField var enabled = false
    @JvmField val sendInFlight = AtomicBoolean()
    @JvmField var context: Context? = null
    @JvmField var appId: String? = null
    @JvmField var platform = 0
    @JvmField var sampleRate = 0.0
    @JvmField var appVersion = 0L
    @JvmField val lock = Any()
    @JvmField val pending = Settings3.newBuilder()
    @JvmField val queueLock = Any()
    @JvmField val queue = ArrayList<LogRecord?>()
    @JvmField var flushScheduled = false
    @JvmField var maxBatchSize = 0
    fun send(batch: Settings3?) {}
}
class LogRecord(
    @JvmField val timestamp: Long, @JvmField val elapsed: Long, @JvmField val id: Long,
    @JvmField val message: String?, @JvmField val throwable: Throwable?
)
object Diagnostics { @JvmStatic fun fail() {} }
object PlatformCodes { @JvmStatic fun toWireValue(platform: Int) = platform }
object SchemaRegistry {
    fun schemaFor(type: Class<*>?) = Schema()
    class Schema { fun makeImmutable(message: Any?) {} }
}
