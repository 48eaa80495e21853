/*
 * Wraps a downstream collector and changes each emitted value according to mode before passing it
 * on.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class UnwrappingFlowCollector : FlowCollector<Any?> {

    val downstream: FlowCollector<Any?>
    val mode: Byte

    constructor(downstream: FlowCollector<Any?>, mode: Byte) {
        this.downstream = downstream
        this.mode = mode
    }

    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            // Mode 0 skips null values. Any other mode casts to q42 and branches: zx emits its
            // field a, op1 and qd0 throw theirs, and sd2 raises an IllegalStateException.
            0 -> if (value != null) downstream.emit(value)
            else -> when (val data = value as q42<*>) {
                is op1<*> -> throw data.a
                is zx<*> -> downstream.emit(data.a)
                is sd2 -> error(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
                is qd0<*> -> throw data.a
            }
        }
    }
}
