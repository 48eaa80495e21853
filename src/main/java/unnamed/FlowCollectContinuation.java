/*
 * Holds the resume state for a suspended collect call on a CollectableFlow. Resuming it re-enters
 * that flow's collect with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends ContinuationBase {
    public CollectableFlow sourceFlow;
    public FlowCollector collector;
    public Job state;
    public CollectorHandle handle;
    public int stateBits;
    public Object result;
    public Object lastValue;
    public final CollectableFlow flow;

    public FlowCollectContinuation(CollectableFlow currentFlow, Continuation uCont) {
        super(uCont);
        this.flow = currentFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the result and sets the top bit of stateBits before calling collect, so collect
        // can read both from this object.
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
