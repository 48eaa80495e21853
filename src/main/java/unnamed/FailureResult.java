/*
 * Carries the Throwable of a failed outcome as an ActivityState.
 */
package unnamed;

public final class FailureResult extends ActivityState {
    public final Throwable throwable;

    public FailureResult(Throwable th) {
        this.throwable = th;
    }
}
