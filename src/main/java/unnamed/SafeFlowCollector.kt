/*
 * Runs a collecting block against a SafeCollector built from the current coroutine context, then
 * chains into a wrapped SafeFlowCollector. Direct emits simply forward to the wrapped collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class SafeFlowCollector(private val collector: FlowCollector<Any?>, private val block: suspend FlowCollector<Any?>.() -> Unit) : FlowCollector<Any?> {
      suspend fun collectSafely() {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.block()
        } finally {
            // This runs in finally, so the release happens even when the block throws.
            safeCollector.releaseIntercepted()
        }
        // Nested collectors run their own block afterwards
        if (collector is SafeFlowCollector) collector.collectSafely()
    }

    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
