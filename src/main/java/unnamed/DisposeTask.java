/*
 * Shuts down a TaskOwner in a fixed order: it marks the owner closed under the owner's lock,
 * releases the primary handle if one is set, then calls each pending callback and then each
 * regular callback.
 */
package unnamed;

import java.util.ArrayList;

public final class DisposeTask extends BackgroundTask2 {
    public final TaskOwner owner;

    public DisposeTask(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        TaskOwner taskOwner = this.owner;
        // The flag is set while holding the owner's monitor, so code that synchronizes on the
        // owner sees closed before the handle is released.
        synchronized (taskOwner) {
            taskOwner.closed = true;
        }
        PrimaryHandle primaryHandle = this.owner.handle;
        if (primaryHandle != null) {
            primaryHandle.release();
        }
        // Both lists are copied before the loops run, so a callback that changes the owner's lists
        // does not disturb the iteration.
        ArrayList pending = new ArrayList(this.owner.pendingCallbacks);
        int pendingCount = pending.size();
        for (int i = 0; i < pendingCount; i++) {
            ((bf7) pending.get(i)).a();
        }
        // Only the pending list is emptied; the regular callback list stays as it is.
        this.owner.pendingCallbacks.clear();
        ArrayList current = new ArrayList(this.owner.callbacks);
        int currentCount = current.size();
        for (int i = 0; i < currentCount; i++) {
            ((bf7) current.get(i)).a();
        }
    }
}
