/*
 * Emits to the receiving collector whatever block returns for args[0] and args[1].
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CollectFlowCoroutine(
    private val block: suspend (Any?, Any?) -> Any?
) {
    suspend fun FlowCollector<Any?>.invoke(args: Array<Any?>) {
        val result = block(args[0], args[1])
        emit(result)
    }
}
