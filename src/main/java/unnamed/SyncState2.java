/*
 * Holds a lock, a volatile state starting at 1, and a timestamp.
 */
package unnamed;

public final class SyncState2 {

    public final Object lock = new Object();

    public volatile byte state = 1;

    public volatile long timestamp = 0L;
}
