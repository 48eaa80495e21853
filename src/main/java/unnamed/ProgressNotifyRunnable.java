/*
 * When run, delivers a captured position and total to an owner's progress listener. kind says
 * whether the owner is a ProgressOwnerImpl (0) or a DelegatingProgressOwner (any other value).
 */
package unnamed;

public final class ProgressNotifyRunnable implements Runnable {
    public final byte kind;
    public final int position;
    public final int total;
    public final ProgressOwner owner;

    public ProgressNotifyRunnable(ProgressOwner owner, int position, int total, byte kind) {
        this.kind = kind;
        this.position = position;
        this.total = total;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int pos = this.position;
        int tot = this.total;
        switch (this.kind) {
            case 0:
                // The listener is read at run time, not at construction. If it is cleared after
                // posting, nothing is called; if it is replaced, the new one is called. A kind
                // that doesn't match the owner's type throws ClassCastException.
                ProgressOwnerImpl progressOwnerImpl = (ProgressOwnerImpl) this.owner;
                ProgressListener progressListener = progressOwnerImpl.listener;
                if (progressListener != null) {
                    progressListener.onProgress(pos, tot);
                    return;
                }
                return;
            default:
                DelegatingProgressOwner delegatingProgressOwner = (DelegatingProgressOwner) this.owner;
                ProgressListener progressListener2 = delegatingProgressOwner.listener;
                if (progressListener2 != null) {
                    progressListener2.onProgress(pos, tot);
                    return;
                }
                return;
        }
    }
}
