/*
 * Lazily produces the running fold of a sequence, emitting the initial value and then each
 * accumulated result.
 */
package unnamed

/** Yields the initial value, then each running result of applying the operation to the source. */
internal class FlowMapContinuation<T, R>(
    private val initial: R,
    private val source: Sequence<T>,
    private val operation: (R, T) -> R,
) : Sequence<R> {

    /**
     * With initial 0, source 1, 2, 3 and addition, it yields 0, 1, 3, 6. An empty source yields
     * only the initial value. Each iterator() call walks the source again from the start.
     */
    override fun iterator(): Iterator<R> = sequence<R> {
        yield(initial)
        var accumulator = initial
        val iterator = source.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            accumulator = operation(accumulator, element)
            yield(accumulator)
        }
    }.iterator()
}
