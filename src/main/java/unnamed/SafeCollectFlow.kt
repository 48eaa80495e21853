package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class SafeCollectFlow(private val upstream: Flow<Any?>, private val action: Function<*>, private val mode: Byte) : Flow<Any?> {
    constructor(action: suspend FlowCollector<Any?>.() -> Unit, upstream: Flow<Any?>) : this(upstream, action, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when(mode.toInt()) {
            0 -> {
                // Run the start action on a checked collector, then collect upstream directly.
                val safeCollector = SafeFlowCollector(collector, coroutineContext)
                try {
                    (action as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            1 -> {
                upstream.collect(CollectorWrapper(collector, action as suspend (Any?) -> Unit, 3))
            }
            else -> {
                val cause = FlowCatching.collectCatching(upstream, collector) ?: return
                (action as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, cause)
            }
        }
    }
}
