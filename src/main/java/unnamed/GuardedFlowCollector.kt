/*
 * Forwards each emitted value to a downstream collector, with the behaviour chosen by flag. Flag 0
 * drops values while the action predicate returns true and forwards everything from the first
 * false. Flag 1 increments an er1 counter per value before forwarding. Any other flag hands the
 * value to l.
 */
package unnamed

import java.io.Serializable

class GuardedFlowCollector : ie0 {
    override suspend fun emit(value: Any?) {
        when (this.flag) {
            0.toByte() -> {
                // Values are skipped while the predicate holds; after the first miss everything passes through.
                if ((this.descriptor as cr1).a) {
                    (this.downstream as ie0).emit(value)
                    return
                }

                val shouldSkip = (this.action as suspend (Any?) -> Any?)
                    .invoke(value)
                // The action's result is cast to Boolean, so a predicate returning anything else
                // throws ClassCastException.
                if (shouldSkip as Boolean) return

                (this.descriptor as cr1).a = true
                (this.downstream as ie0).emit(value)
                return
            }

            1.toByte() -> {
                val counter = this.descriptor as er1
                // Pre-increment: a counter starting at 0 reads 1 on the first value, so e handles
                // it; one starting at -1 sends the first value straight to the collector.
                val consumed = ++counter.a

                val collector = this.downstream as ie0
                if (consumed >= 1) {
                    e(collector, value, this.action)
                } else {
                    collector.emit(value)
                }
            }

            else -> l(
                this.descriptor as rv,
                value,
                this.downstream,
                this.action as ae
            )
        }
    }

    /**
     * Builds the flag-2 variant: descriptor is the context, downstream comes from u(context) and
     * action wraps the collector in ae.
     */
    constructor(collector: ie0, context: rv) {
        this.flag = 2
        this.descriptor = context
        this.downstream = u(context)
        this.action = ae(collector, null, 17)
    }

    /**
     * The caller must pair flag with matching types: 0 needs a cr1 descriptor and a suspend
     * predicate, 1 an er1 descriptor, others an rv descriptor and an ae action; otherwise emit
     * throws ClassCastException.
     */
    constructor(descriptor: Serializable, downstream: ie0, action: Any?, flag: Byte) {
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
