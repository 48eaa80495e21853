/*
 * Serializes updates to a shared value behind a Mutex. It rejects any update once initOnce.element is
 * true.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Transforms the current data under the lock and writes it through only when it changed.
class DataStoreUpdater(
    val mutex: Mutex,
    val initOnce: Ref.BooleanRef,
    val data: Ref.ObjectRef<Any?>,
    val store: a32
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        mutex.withLock {
            if (initOnce.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization " +
                        "is complete."
                )
            }

            val newData = transform(data.element)
            // The comparison uses equals, so an equal result skips store.j. data.element is
            // only after store.j returns, so a throw from it leaves data.element unchanged.
            if (newData != data.element) {
                store.j(newData)
                data.element = newData
            }

            return data.element
        }
    }
}
