/*
 * Runs one of two EventReporter actions on whatever thread executes it: kind 0 saves events to
 * storage, and any other kind sends them.
 */
package unnamed;

public final class SwitchingRunnable implements Runnable {
    public final byte kind;
    public final EventReporter target;


    public SwitchingRunnable(EventReporter target, byte i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        EventReporter target = this.target;
        switch (kind) {
            case 0:
                target.saveEventsToStorage();
                return;
            default:
                target.sendEvents();
                return;
        }
    }
}
