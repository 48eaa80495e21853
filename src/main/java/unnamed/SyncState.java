/*
 * Volatile fields make each write to token, count, limit or ready visible to other threads.
 */
package unnamed;

public final class SyncState {
    public volatile String token;
    public volatile int count;
    public volatile int limit;
    public volatile boolean ready;
}
