/*
 * Holds the suspended state of TopicsProvider.Companion.requestTopics. invokeSuspend stores the
 * resumed result, sets label's sign bit so that call can recognize this object as its own resumed
 * frame, and then re-enters requestTopics.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public TopicsProvider owner;
    public final TopicsProvider outer;

    public ResumeContinuation(TopicsProvider provider, Continuation cont) {
        super(cont);
        this.outer = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TopicsProvider.Companion.requestTopics(this.outer, null, this);
    }
}
