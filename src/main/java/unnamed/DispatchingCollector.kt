/*
 * Tags each emitted value with this collector's index and sends it to a shared channel, letting
 * the receiver tell sources apart.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import kotlin.collections.IndexedValue

internal class DispatchingCollector(
    private val scope: Channel<IndexedValue<Any?>>,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.send(IndexedValue(index, value))
        // Give other coroutines a chance to run between emissions
        yield()
    }
}
