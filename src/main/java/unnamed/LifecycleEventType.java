/*
 * Lists lifecycle event types, each with the number getNumber returns. UNRECOGNIZED holds -1,
 * which getNumber never returns because that case goes to ContinuationErrors.fail instead.
 */
package unnamed;

public enum LifecycleEventType implements ProtoEnum {
    LIFECYCLE_EVENT_TYPE_UNSPECIFIED(0),
    LIFECYCLE_EVENT_TYPE_BACKGROUND(1),
    LIFECYCLE_EVENT_TYPE_FOREGROUND(2),
    UNRECOGNIZED(-1);

    public final int number;

    LifecycleEventType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        ContinuationErrors.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
