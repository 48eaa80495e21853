package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

// Records the thread that owns it; run() does nothing and toString() shows the tracker.
public final class OwnedRunnable
        extends AbstractOwnableSynchronizer
        implements Runnable {
    public final AdLifecycleTracker tracker;

    public OwnedRunnable(AdLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    public final void setOwnerThread(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.tracker.toString();
    }
}
