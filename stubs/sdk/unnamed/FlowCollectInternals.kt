/*
 * Stands in for kotlinx.coroutines flow internals that FlowCollectWrapper (merged copies of kotlinx flow operator
 * bodies) names: its collector, the Ref.IntRef counter, the upstream and state flows it casts its source to (kotlinx
 * Flows), and the counting collector its label-0 path hands the upstream (an unidentified operator's collector,
 * here passing each value on). Called members only; kotlinx runs its own copies.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias ValueCollector = FlowCollector<Any?>

typealias RotatingCounter = Ref.IntRef

typealias UpstreamFlow = Flow<Any?>

typealias StateSource = Flow<Any?>

class CountingCollector(@JvmField val counter: Ref.IntRef, @JvmField val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
