/*
 * Resumable state for AdQualityReporter.report, holding the label and saved values across
 * suspensions. On resume, it stores the value, sets the sign bit of label, and passes itself back
 * into report.
 */
package unnamed;

public final class SuspendInvocationState extends ContinuationBase {
    public Object result;
    public long offset;
    public Object savedValue;
    public int label;
    public final AdQualityReporter owner;

    public SuspendInvocationState(AdQualityReporter adQualityReporter, ContinuationBase continuation) {
        super(continuation);
        this.owner = adQualityReporter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.savedValue = value;
        this.label |= Integer.MIN_VALUE;
        return owner.report(this);
    }
}
