/*
 * Resumable state for AdQualityReporter.process: it carries values across a suspension, and on
 * resumption it stores the result and calls process(null, this) again with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {

    public Object savedValue;
    public SavedLocal savedLocal;
    public Object result;
    public int suspendFlags;
    public final AdQualityReporter owner;

    public SuspendContinuation(AdQualityReporter owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed before re-entering the owner
        suspendFlags |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
