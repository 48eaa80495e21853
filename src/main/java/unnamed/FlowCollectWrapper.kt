/*
 * Dispatches one collect call to one of four collection paths chosen by the byte label. Each path
 * casts the stored source to the type it needs and wraps the downstream collector before
 * delegating. No state is kept between calls, because every collect builds fresh intermediate
 * objects.
 */
package unnamed

import kotlinx.coroutines.flow.flow

/**
 * Suspend collection over [FlowSource] implementations.
 *
 * The [label] byte selects how [source] is collected, so that the proper
 * intermediate collector (counter, guarded collector, etc.) is created before
 * delegating to [source].
 */
class FlowCollectWrapper(
    private val source: Any?,
    private val label: Byte,
) : FlowSource {
    override suspend fun collect(collector: ValueCollector) {
        // For labels 0, 1 and 2, a source whose runtime type does not match the cast fails with
        // ClassCastException before any value reaches collector.
        when (label.toInt()) {
            0 -> {
                val counter = RotatingCounter()
                (source as UpstreamFlow).collect(CountingCollector(counter, collector))
            }
            1 -> {
                // A new identity object per call is compared by reference (!==) in the catch
                // below, so an abort thrown for a nested or outer collection still propagates.
                val marker = Any()
                val counter = RotatingCounter()
                try {
                    (source as FlowSource).collect(
                        GuardedFlowCollector(counter, collector, marker, 1)
                    )
                } catch (e: InternalException) {
                    // Only the abort raised for this collection is swallowed.
                    if (e.owner !== marker) throw e
                }
            }
            2 -> {
                val unwrapping = UnwrappingFlowCollector(collector, mode = 0)
                (source as StateSource).collect(unwrapping)
            }
            else -> flow(source as suspend ValueCollector.() -> Unit).collect(collector)
        }
    }
}
