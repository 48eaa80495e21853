/*
 * Serializes updates to a shared value behind a Mutex. It rejects any update once initOnce.a is
 * true.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Transforms the current data under the lock and writes it through only when it changed.
class DataStoreUpdater(
    val mutex: Mutex,
    val initOnce: cr1,
    val data: gr1,
    val store: a32
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        mutex.withLock {
            if (initOnce.a) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization " +
                        "is complete."
                )
            }

            val newData = transform(data.a)
            // The comparison uses equals, so an equal result skips store.j. data.a is assigned
            // only after store.j returns, so a throw from it leaves data.a unchanged.
            if (newData != data.a) {
                store.j(newData)
                data.a = newData
            }

            return data.a
        }
    }
}
