/*
 * On execute, casts the entry's holder to Registration and passes that Registration's holder to
 * Stopper.stop.
 */
package unnamed;

public final class StopTask extends BackgroundTask2 {
    public final RegistrationEntry source;

    public StopTask(final RegistrationEntry source) {
        this.source = source;
    }

    @Override
    public final void execute() {
        Stopper.stop(((Registration)this.source.holder).holder);
    }
}
