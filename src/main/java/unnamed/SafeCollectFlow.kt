/*
 * Wraps an upstream flow and combines it with an action in one of three ways chosen by mode. Mode
 * 0 runs the action as a start block before upstream, mode 1 runs it on each upstream value, and
 * any other mode uses it as a catch handler for upstream errors.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class SafeCollectFlow(private val upstream: Flow<Any?>, private val action: Function<*>, private val mode: Byte) : Flow<Any?> {
    /**
     * This constructor always uses mode 0, the start-block form.
     */
    constructor(action: suspend FlowCollector<Any?>.() -> Unit, upstream: Flow<Any?>) : this(upstream, action, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when(mode.toInt()) {
            0 -> {
                // Run the start action on a checked collector (the flow builder's), then collect upstream directly.
                flow(action as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
                upstream.collect(collector)
            }
            1 -> {
                upstream.onEach(action as suspend (Any?) -> Unit).collect(collector)
            }
            else -> {
                upstream.catch(action as suspend FlowCollector<Any?>.(Throwable) -> Unit).collect(collector)
            }
        }
    }
}
