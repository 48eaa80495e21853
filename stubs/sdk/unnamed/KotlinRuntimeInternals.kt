/*
 * Stands in for Kotlin stdlib and kotlinx.coroutines internals that the waiting runtime copies use: the mapped-collection
 * marker, AbstractList's position check, Sequence, a flow collector wrapper and its downstream, the flow slot and its
 * owner, the collected flow with its slot handle, and the channel-flow builder base with its context and overflow types,
 * under those copies' names (the Java-typed wrappers and iterator are CollectionWrapper, ReadOnlyEntrySet,
 * ReadOnlyIterator, ReadOnlyList and FlowSlot). Called members only; the libraries run their own copies.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.markers.KMappedMarker
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface CollectionMarker : KMappedMarker

interface ItemSequence : Sequence<Any?>

class ReadOnlyListCompanion {
    companion object {
        @JvmStatic fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }
}

interface DownstreamCollector : FlowCollector<Any?>

abstract class CollectorWrapper : FlowCollector<Any?>

interface SlotOwner

interface CollectableFlow : Flow<Any?>

interface CollectorHandle

typealias CoroutineContextHolder = CoroutineContext

typealias OverflowMode = BufferOverflow

abstract class ChannelFlowProducerBase<T>(
    private val block: suspend ProducerScope<T>.() -> Unit, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow, kind: Byte
) {
    open suspend fun collectTo(scope: ProducerScope<T>) = block(scope)
    abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlowProducerBase<T>
}
