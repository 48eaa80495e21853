/*
 * Stands in for androidx.datastore's internal write of new data (the store's writeData) that DataStoreUpdater calls on
 * the store stand-in a32 of DataStoreInternals.kt. The library writes through its own copy; this one keeps nothing.
 */
package unnamed

suspend fun a32.j(value: Any?) {}
