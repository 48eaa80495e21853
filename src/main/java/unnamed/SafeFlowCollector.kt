/*
 * Runs a collecting block against a safe collector (the flow builder's) in the current coroutine context, then
 * chains into a wrapped SafeFlowCollector. Direct emits simply forward to the wrapped collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SafeFlowCollector(private val collector: FlowCollector<Any?>, private val block: suspend FlowCollector<Any?>.() -> Unit) : FlowCollector<Any?> {
      suspend fun collectSafely() {
        flow(block).collect(collector)
        // Nested collectors run their own block afterwards
        if (collector is SafeFlowCollector) collector.collectSafely()
    }

    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
