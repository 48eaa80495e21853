/*
 * Flow collector that writes emitted values into a shared ErrorHolder, with behaviour chosen by
 * mode. Modes 0 and 1 keep the first element and throw AbortFlowException to stop the flow at
 * once. Any other mode keeps one element and calls ContinuationErrors.reject if a second one
 * arrives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class SingleElementCollector implements FlowCollector {

    public final byte mode;
    public final ErrorHolder holder;

    public SingleElementCollector(ErrorHolder holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                this.holder.value = value;
                throw new AbortFlowException(this);
            case 1:
                this.holder.value = value;
                throw new AbortFlowException(this);
            default:
                ErrorHolder ref = this.holder;
                Unit errorHandled = null;
                // CommonUtils.NULL_MARKER marks an empty holder, so an emitted null still counts
                // as a received element.
                if (ref.value != CommonUtils.NULL_MARKER) {
                    ContinuationErrors.reject("Flow has more than one element");
                } else {
                    ref.value = value;
                    errorHandled = Unit.INSTANCE;
                }
                return errorHandled;
        }
    }
}
