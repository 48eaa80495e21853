/*
 * Stands in for androidx.datastore-core's DataMigration, the migration whose run PostMediaResolver2's
 * migrateCleanupTasks and CleanupTask hold: called members only.
 */
package unnamed

interface CleanupRepository<T> {
    suspend fun shouldMigrate(currentData: T): Boolean
    suspend fun migrate(currentData: T): T
    suspend fun cleanUp()
}
