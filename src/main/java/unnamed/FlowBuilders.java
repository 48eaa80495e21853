/*
 * Merges several Flows into one ChannelLimitedFlowMerge. The static block reads the
 * kotlinx.coroutines.flow.defaultConcurrency system property once, when the class loads, with
 * default 16 and bounds 1 to Integer.MAX_VALUE. merge keeps no state of its own, so each call
 * builds a new merge over the given flows.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelLimitedFlowMerge;
import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class FlowBuilders {
    static {
        SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
    }

    public static final ChannelLimitedFlowMerge merge(Flow... flows) {
        // An empty varargs array becomes an empty list; otherwise the array is wrapped as an
        // Iterable.
        Object source = flows.length == 0 ? CollectionsKt.emptyList() : ArraysKt.asIterable(flows);
        BufferOverflow overflow = BufferOverflow.SUSPEND;

        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        // -2 is the kotlinx Channel.BUFFERED capacity marker, so the default buffer size applies;
        // with SUSPEND, senders wait while that buffer is full.
        return new ChannelLimitedFlowMerge((Iterable) source, context, -2, overflow);
    }
}
