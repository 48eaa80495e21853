/*
 * Merges several flows into a stream of combined snapshots: one collector coroutine per flow is
 * launched into this scope, sharing an indexed channel of capacity size and a counter that starts
 * at size. This coroutine drains the channel into an array of current values, one slot per flow.
 * onAnyUpdate runs only after every flow has supplied a value. The loop ends when receiving from
 * the channel fails.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.collections.IndexedValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun CoroutineScope.combineFlows(
    flows: Array<Flow<Any?>>,
    collector: FlowCollector<Any?>,
    onAnyUpdate: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
) {
    val size = flows.size
    if (size == 0) return

    val currentValues = Array<Any?>(size) { CommonUtils.UNINITIALIZED_MARKER }
    val resultChannel = Channel<IndexedValue<Any?>>(size)
    val nonClosed = AtomicInteger(size)

    repeat(size) { index ->
        launch(start = CoroutineStart.UNDISPATCHED) { collectFlowsCoroutine(flows, index, nonClosed, resultChannel) }
    }

    var uninitializedCount = size
    // Per-index epoch marks stop one batch from taking two values of the same flow
    val lastReceivedEpoch = ByteArray(size)
    var currentEpoch: Byte = 0

    while (true) {
        currentEpoch = (currentEpoch + 1).toByte()
        // Each pass drains whatever is already buffered as one batch. A repeated index still
        // overwrites its slot before ending the batch, so with two flows and (0,a), (1,b), (0,c)
        // queued, one batch yields [c,b].
        var element = resultChannel.receiveCatching().getOrNull() ?: break
        while (true) {
            val index = element.index
            val previous = currentValues[index]
            currentValues[index] = element.value
            if (previous === CommonUtils.UNINITIALIZED_MARKER) {
                uninitializedCount--
            }

            if (lastReceivedEpoch[index] == currentEpoch) {
                break
            }
            lastReceivedEpoch[index] = currentEpoch
            element = resultChannel.tryReceive().getOrNull() ?: break
        }

        if (uninitializedCount == 0) {
            // The same array instance is passed every time and is changed by later batches.
            onAnyUpdate(collector, currentValues)
        }
    }
}
