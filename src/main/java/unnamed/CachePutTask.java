/*
 * When the task runs, it stores one key/value pair in a cache store's map, locking on the store so
 * the put never overlaps other code synchronized on that store.
 */
package unnamed;

public final class CachePutTask extends BackgroundTask2 {
    public final CacheStore store;
    public final String key;
    public final CacheValue value;

    public CachePutTask(CacheStore cacheStore, String str, CacheValue cacheValue) {
        this.store = cacheStore;
        this.key = str;
        this.value = cacheValue;
    }

    @Override
    public final void execute() {
        synchronized (this.store) {
            this.store.map.put(this.key, this.value);
        }
    }
}
