package unnamed;

public final class DelayContinuation
extends ContinuationBase {
    public Object result;
    public int label;
    public ErrorHolder flow;

    public DelayContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Flags the call as resumed from a suspension.
        this.label |= Integer.MIN_VALUE;
        return DelayUtil.delay(0L, null, this);
    }
}
