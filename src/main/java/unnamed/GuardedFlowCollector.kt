/*
 * Forwards each emitted value to a downstream collector, with the behaviour chosen by flag. Flag 0
 * drops values while the action predicate returns true and forwards everything from the first
 * false. Flag 1 increments an IntRef counter per value before forwarding. Any other flag emits the
 * value in the stored context.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class GuardedFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.flag) {
            0.toByte() -> {
                // Values are skipped while the predicate holds; after the first miss everything passes through.
                if ((this.descriptor as Ref.BooleanRef).element) {
                    (this.downstream as FlowCollector<Any?>).emit(value)
                    return
                }

                val shouldSkip = (this.action as suspend (Any?) -> Any?)
                    .invoke(value)
                // The action's result is cast to Boolean, so a predicate returning anything else
                // throws ClassCastException.
                if (shouldSkip as Boolean) return

                (this.descriptor as Ref.BooleanRef).element = true
                (this.downstream as FlowCollector<Any?>).emit(value)
                return
            }

            1.toByte() -> {
                val counter = this.descriptor as Ref.IntRef
                // Pre-increment: a counter starting at 0 reads 1 on the first value, so emitValue handles
                // it; one starting at -1 sends the first value straight to the collector.
                val consumed = ++counter.element

                val collector = this.downstream as FlowCollector<Any?>
                if (consumed >= 1) {
                    collector.emitValue(value, this.action)
                } else {
                    collector.emit(value)
                }
            }

            else -> withContext(this.descriptor as CoroutineContext) {
                (this@GuardedFlowCollector.downstream as FlowCollector<Any?>).emit(value)
            }
        }
    }

    /**
     * Builds the flag-2 variant: descriptor is the context each value is emitted in, downstream
     * the collector.
     */
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) {
        this.flag = 2
        this.descriptor = context
        this.downstream = collector
        this.action = null
    }

    /**
     * Builds the flag-1 variant that passes count values on, the last one through emitValue: the
     * counter starts at 1 - count, so count 1 sends the first value to emitValue.
     */
    constructor(collector: FlowCollector<Any?>, count: Int) {
        this.flag = 1
        this.descriptor = Ref.IntRef().apply { element = 1 - count }
        this.downstream = collector
        this.action = this
    }

    /**
     * The caller must pair flag with matching types: 0 needs a Ref.BooleanRef descriptor and a suspend
     * predicate, 1 a Ref.IntRef descriptor, others a CoroutineContext descriptor; otherwise emit
     * throws ClassCastException.
     */
    constructor(descriptor: Serializable, downstream: FlowCollector<Any?>, action: Any?, flag: Byte) {
        this.flag = flag
        this.descriptor = descriptor
        this.downstream = downstream
        this.action = action
    }

    val flag: Byte
    val descriptor: Any?
    val downstream: Any?
    val action: Any?
}
