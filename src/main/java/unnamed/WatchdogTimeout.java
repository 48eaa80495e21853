/*
 * Tracks deadlines for Okio Timeout objects in one static singly linked queue, which starts at a
 * sentinel head, is sorted by time left and is guarded by a shared ReentrantLock. enter adds a
 * node when a timeout or deadline is set. It starts a daemon WatchdogThread the first time the
 * queue is needed and signals condition when the new node becomes the earliest; exit unlinks the
 * node. Calls must alternate, because enter twice without exit throws. timedOut is a no-op hook
 * that subclasses can override.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import okio.Timeout;

public class WatchdogTimeout extends Timeout {
    public static final long IDLE_TIMEOUT_NANOS;
    public static WatchdogTimeout head;
    public boolean inQueue;
    public WatchdogTimeout next;
    public long timeoutAt;
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /**
     * The char constant widens to 60000, so IDLE_TIMEOUT_NANOS holds 60000 milliseconds, which is
     * 60 seconds, in nanoseconds.
     */
    public static final char POLL_MILLIS = '\uea60';

    static {
        long nanos = (TimeUnit.MILLISECONDS.toNanos(POLL_MILLIS));
        IDLE_TIMEOUT_NANOS = nanos;
    }

    public void timedOut() {
    }

    public final void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        // With neither a timeout nor a deadline there is nothing to watch, so the node is not
        // queued and inQueue stays false, which makes a later exit return false.
        if (timeoutNanos == 0 && !hasDeadline) {
            return;
        }
        ReentrantLock queueLock = lock;
        queueLock.lock();
        try {
            if (this.inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.inQueue = true;
            // head is a sentinel created once under the lock, and the watchdog thread starts at
            // the same moment; as a daemon it does not keep the JVM from exiting.
            if (head == null) {
                head = new WatchdogTimeout();
                Thread thread = new WatchdogThread("Okio Watchdog");
                thread.setDaemon(true);
                thread.start();
            }
            long nanoTime = System.nanoTime();
            long toNanos;
            // timeoutAt is an absolute System.nanoTime value, and with both set the earlier one
            // wins: now 1000, timeout 500 and deadline 1300 give min(500, 300) + 1000 = 1300.
            if (timeoutNanos != 0 && hasDeadline) {
                toNanos = Math.min(timeoutNanos, deadlineNanoTime() - nanoTime) + nanoTime;
                this.timeoutAt = toNanos;
            } else if (timeoutNanos != 0) {
                toNanos = timeoutNanos + nanoTime;
                this.timeoutAt = toNanos;
            } else if (hasDeadline) {
                toNanos = deadlineNanoTime();
                this.timeoutAt = toNanos;
            } else {
                throw new AssertionError();
            }
            long remaining = toNanos - nanoTime;

            head.getClass();
            boolean areEqual = true;
            // Insert into the queue, which is kept sorted by time left until timeout.
            WatchdogTimeout prev = head;
            while (true) {
                WatchdogTimeout node = prev.next;
                if (node == null) {
                    break;
                }
                // Remaining times are compared, not absolute timeoutAt values, since nanoTime
                // values are only meaningful as differences. Ties advance, so a new node goes
                // after existing nodes with the same remaining time.
                if (!(remaining < node.timeoutAt - nanoTime)) {
                    prev = prev.next;
                } else {
                    break;
                }
            }
            this.next = prev.next;
            prev.next = this;
            if (prev != head) {
                areEqual = false;
            }
            // Only a node placed first changes the earliest deadline, so only then is condition
            // signalled for a thread waiting on it.
            if (areEqual) {
                condition.signal();
            }
        } finally {
            queueLock.unlock();
        }
    }

    public final boolean exit() {
        ReentrantLock queueLock = lock;
        queueLock.lock();
        try {
            // Returns false for a node that was never queued or has already exited.
            if (!this.inQueue) {
                return false;
            }
            this.inQueue = false;
            WatchdogTimeout prev = head;
            // Finding and unlinking the node returns false. True means the node was marked queued
            // but was no longer linked from head, so it was removed from the queue while this call
            // did not hold the lock.
            while (prev != null) {
                WatchdogTimeout node = prev.next;
                if (node != this) {
                    prev = node;
                    continue;
                }
                prev.next = this.next;
                this.next = null;
                return false;
            }
            return true;
        } finally {
            queueLock.unlock();
        }
    }
}
