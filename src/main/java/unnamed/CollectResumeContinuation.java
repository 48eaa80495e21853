/*
 * Continuation object that keeps the suspended state of CollectorWrapper.emit in label, L$0, L$1
 * and result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CollectResumeContinuation extends ContinuationBase {
  public int label;
  public Object L$0;
  public DownstreamCollector L$1;
  public Object result;
  public final CollectorWrapper collector;

  public CollectResumeContinuation(CollectorWrapper collector, Continuation continuation) {
    super(continuation);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Stores the resumed value and sets the sign bit of label. It then re-enters emit with this
    // continuation and a null value, so emit receives its saved state back.
    label |= Integer.MIN_VALUE;
    return collector.emit(null, this);
  }
}
