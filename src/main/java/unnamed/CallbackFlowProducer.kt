/*
 * Runs a callback-style producer block on the shared channel-flow base and fails if the block
 * returns without closing the channel; create rebuilds the producer with the same block for new
 * context, capacity or overflow settings.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope

class CallbackFlowProducer<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContextHolder,
    capacity: Int,
    onBufferOverflow: OverflowMode
) : ChannelFlowProducerBase<T>(block, context, capacity, onBufferOverflow, 0.toByte()) {
    // Fails when the producer block returned without the channel being closed.
    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // Checked only after the block returns normally, so the block must close the scope itself,
        // for example by suspending in awaitClose.
        if (!scope.isClosedForSend) Failures.stateError("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
    }
    override fun create(context: CoroutineContextHolder, capacity: Int, onBufferOverflow: OverflowMode): ChannelFlowProducerBase<T> =
        CallbackFlowProducer(block, context, capacity, onBufferOverflow)
}
