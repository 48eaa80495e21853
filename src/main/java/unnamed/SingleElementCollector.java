package unnamed;

public final class SingleElementCollector implements ie0 {

    public final byte mode;
    public final ErrorHolder holder;

    public SingleElementCollector(ErrorHolder holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, zu continuation) {
        switch (mode) {
            case 0:
                this.holder.value = value;
                throw new y(this);
            case 1:
                this.holder.value = value;
                throw new y(this);
            default:
                ErrorHolder ref = this.holder;
                xd2 errorHandled = null;
                if (ref.value != CommonUtils.NULL_MARKER) {
                    ContinuationErrors.logError("Flow has more than one element");
                } else {
                    ref.value = value;
                    errorHandled = xd2.a;
                }
                return errorHandled;
        }
    }
}
