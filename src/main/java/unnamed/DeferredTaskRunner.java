/*
 * Queued task that runs its wrapped task at once if the owner is closed and otherwise adds it to
 * the owner's pendingCallbacks.
 */
package unnamed;

public final class DeferredTaskRunner extends QueuedTask {
  public final TaskOwner owner;
  public final Task2 task;

  public DeferredTaskRunner(TaskOwner owner, Task2 task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void execute() {
    boolean stopped;
    // Reads closed under the owner's lock; the run or add happens after the lock is released.
    synchronized(this.owner) {
      stopped = this.owner.closed;
    }

    if (stopped) {
      this.task.run();
    } else {
      this.owner.pendingCallbacks.add(this.task);
    }
  }
}
