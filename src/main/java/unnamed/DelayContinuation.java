/*
 * Continuation object for a suspend call. invokeSuspend stores the resumed value in result and
 * then calls kotlinx delay with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.DelayKt;

public final class DelayContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public ErrorHolder flow;

    public DelayContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Flags the call as resumed from a suspension.
        this.label |= Integer.MIN_VALUE;
        // Per kotlinx.coroutines, a non-positive delay returns immediately instead of suspending.
        return DelayKt.delay(0L, this);
    }
}
