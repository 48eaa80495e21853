/*
 * Pairs a PendingValue with a deadline on the elapsed-realtime clock.
 */
package unnamed;

import android.os.SystemClock;

public final class ExpiringEntry {
    public final PendingValue value;
    public final TimeSource timeSource;
    public final long expiresAt;

    public ExpiringEntry(PendingValue pendingValue, long delay, TimeSource timeSource) {
        this.value = pendingValue;
        this.timeSource = timeSource;
        ((SystemTimeSource) timeSource).getClass();
        // A clock of 5000 ms and a delay of 2000 give expiresAt 7000; timeSource must be a
        // SystemTimeSource, or the cast above throws.
        this.expiresAt = SystemClock.elapsedRealtime() + delay;
    }
}
