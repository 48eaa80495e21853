/*
 * Forwards one flow's values into a shared channel, each tagged with its index; the shared counter
 * must start at the flow count so the last collector to end, normally or by exception, closes the
 * channel.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.IndexedValue

suspend fun <T> collectFlowsCoroutine(
    flows: Array<out Flow<T>>,
    index: Int,
    remaining: AtomicInteger,
    channel: Channel<IndexedValue<T>>
) {
    try {
        flows[index].collect(FlowCollector { value ->
            channel.send(IndexedValue(index, value))
        })
    } finally {
        // The last flow to finish closes the channel
        if (remaining.decrementAndGet() == 0) {
            channel.close()
        }
    }
}
