/*
 * Cancels pending work for one work spec id. The id's entry is removed from cancelRunnables, and
 * the matching DelayMetCommandHandler is removed and told to stop only if that entry was present.
 * Both removals happen under workManagerImpl.lock, so they form one step for any other code
 * holding the same lock. An id with nothing registered only produces a debug log.
 */
package unnamed;

public final class CancelWorkRunnable implements Runnable {
    public final WorkManagerImpl mWorkManagerImpl;
    public final String mWorkSpecId;

    public CancelWorkRunnable(WorkManagerImpl workManagerImpl, String workSpecId) {
        this.mWorkManagerImpl = workManagerImpl;
        this.mWorkSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkManagerImpl workManagerImpl = this.mWorkManagerImpl;
        String str = this.mWorkSpecId;
        synchronized (workManagerImpl.lock) {
            if (((CancelWorkRunnable)workManagerImpl.cancelRunnables.remove(str)) != null) {
                DelayMetCommandHandler delayMetCommandHandler = (DelayMetCommandHandler)workManagerImpl.delayMetHandlers.remove(str);
                if (delayMetCommandHandler != null) {
                    WorkLogger.getInstance().logDebug();
                    delayMetCommandHandler.handleStopWork();
                }
            } else {
                WorkLogger.getInstance().logDebug();
            }

        }
    }
}
