package unnamed;

public final class FlowAdapter implements Flow2, ValueStream, FusibleStream {
    public final FlowSource flow;

    public FlowAdapter(FlowSource flow) {
        this.flow = flow;
    }

    @Override
    public final ValueStream fuse(int i, ExecutionContext executionContext) {
        return FlowOps.createBuffered(this, i, executionContext);
    }

    @Override
    public final Object collect(StreamCollector streamCollector, SuspendCallback continuation) {
        this.flow.collect(streamCollector, continuation);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
