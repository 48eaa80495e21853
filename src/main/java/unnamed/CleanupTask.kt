/*
 * Suspends while the repository performs its cleanup, once per execute call.
 */
package unnamed

class CleanupTask(
    private val repository: CleanupRepository<*>,
) {
    suspend fun execute() {
        repository.cleanUp()
    }
}
