/*
 * Stands in for library internals in package unnamed whose lambdas TaskCoroutine holds (kinds 0, 1, 2, 4, 7
 * and 13; BackgroundTask kind 7 too): kotlinx.coroutines' channel-flow producer, send result and predicate collector, WorkManager's
 * foreground-info future, the privacy-sandbox measurement manager, and androidx.lifecycle's state-bound
 * block. The libraries run their own copies; these only let the app's merged dispatcher compile.
 */
package unnamed

import android.net.Uri
import android.view.InputEvent
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class BufferedFlow(
    @JvmField val kind: Int,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContext = EmptyCoroutineContext,
)

class ProducerJob(@JvmField val context: CoroutineContext, @JvmField val channel: Channel<Any?>) {
    fun start(start: CoroutineStart, receiver: Any?, block: Any?) {}
}

class FlowProducerTask(@JvmField val flow: BufferedFlow, @JvmField val kind: Int)

suspend fun emitAllFromChannel(collector: FlowCollector<Any?>, producer: ProducerJob, consume: Boolean) {}

class SendClosed(@JvmField val cause: Throwable?)

class SendResult(@JvmField val holder: Any?)

fun interface FlowPredicate {
    suspend fun test(value: Any?): Boolean
}

class FlowAbortedException(@JvmField val owner: Any?) : RuntimeException()

class PredicateCollector(private val predicate: FlowPredicate, private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate.test(value)) downstream.emit(value) else throw FlowAbortedException(this)
    }
}

class JobFuture {
    @JvmField val future: SettableFuture<ForegroundInfo> = SettableFuture.create()
}

class MeasurementManager {
    suspend fun registerSource(source: Uri, event: InputEvent?) {}
    suspend fun registerTrigger(trigger: Uri) {}
}

class MeasurementFutures(@JvmField val measurementManager: MeasurementManager)

class LifecycleHost

class LifecycleTask

class LifecycleTaskBlock(
    private val host: LifecycleHost,
    private val scope: CoroutineScope,
    private val task: LifecycleTask,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = null
}
