/*
 * Exposes a FlowSource as a Flow: collect forwards to the source, and fuse builds a buffered flow
 * through FlowOps with the given capacity and overflow policy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAdapter implements Flow2, ValueStream, FusibleStream {
    public final FlowSource flow;

    public FlowAdapter(FlowSource flow) {
        this.flow = flow;
    }

    @Override
    public final Flow fuse(int i, BufferOverflow executionContext) {
        return FlowOps.createBuffered(this, i, executionContext);
    }

    @Override
    public final Object collect(FlowCollector streamCollector, Continuation continuation) {
        Object result = this.flow.collect(streamCollector, continuation);
        // A suspended call passes the COROUTINE_SUSPENDED marker up so the caller suspends too;
        // any other result is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
