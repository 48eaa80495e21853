/*
 * Copies the outcome of result into future, whose value slot holds this runnable while it waits.
 */
package unnamed;

public final class CompletionRunnable implements Runnable {
    public final ResolvableFuture future;
    public final PendingFuture result;

    public CompletionRunnable(ResolvableFuture future, PendingFuture result) {
        this.future = future;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResolvableFuture owner = this.future;
        // Only completes the owner while it is still waiting on this runnable.
        if (owner.value != this) {
            return;
        }
        Object value = BaseFuture.getFutureValue(this.result);
        // The compare-and-set fails if another thread changed the owner's value first, so the
        // owner is completed once.
        if (BaseFuture.ATOMIC_HELPER.casValue(owner, this, value)) {
            BaseFuture.complete(owner, false);
        }
    }
}
