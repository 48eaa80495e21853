/*
 * Serves as the continuation frame for SuspendingHandler.handle. It keeps that method's saved
 * locals, the last result and the resume label between suspensions, and invokeSuspend re-enters
 * handle with this frame.
 */
package unnamed;

public final class SuspendStepState extends ContinuationBase {
    public Object savedValue1;
    public SuspendingHandler savedHandler;
    public Object savedValue2;
    public Object result;
    public int label;
    public final SuspendingHandler owner;

    public SuspendStepState(SuspendingHandler outerClassInstance, ContinuationBase completion) {
        super(completion);
        this.owner = outerClassInstance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored in the frame, where handle reads it after re-entry.
        this.result = result;
        // sign bit marks that the call resumes a suspended run
        this.label |= 0x80000000;
        // handle is re-entered with null arguments and this frame, so on resume it must take its
        // inputs from the saved fields rather than from its parameters.
        return this.owner.handle(null, null, this);
    }
}
