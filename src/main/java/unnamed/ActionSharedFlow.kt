/*
 * Delegates every SharedFlow member to upstream and changes only collect.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

// Shared flow that hands every collector, wrapped together with the action, to the upstream flow.
internal class ActionSharedFlow<T>(
    private val upstream: SharedFlow<T>,
    private val action: suspend FlowCollector<T>.() -> Unit,
) : SharedFlow<T> by upstream {
    /**
     * Returns Nothing because collecting a SharedFlow never completes normally.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing =
        upstream.collect(SafeFlowCollector(collector as FlowCollector<Any?>, action as suspend FlowCollector<Any?>.() -> Unit))
}
