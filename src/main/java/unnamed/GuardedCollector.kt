/*
 * Wraps a downstream collector so that a per-value transform decides whether the flow keeps
 * running.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Forwards values through the transform and aborts the flow once it returns false.
class GuardedCollector(
    private val transform: suspend FlowCollector<Any?>.(Any?) -> Boolean,
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The transform runs with the wrapped collector as its receiver, so it can emit downstream
        // itself. A false return throws FlowAbortedException carrying this instance.
        if (!transform.invoke(collector, value)) {
            throw FlowAbortedException(this)
        }
    }
}
