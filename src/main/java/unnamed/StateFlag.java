/*
 * Holds one AtomicBoolean, running, which starts false for every type value. The constructor
 * argument only chooses which switch branch runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateFlag {

    public final AtomicBoolean running;

    public StateFlag(byte type) {
        switch (type) {
            case 1:
                running = new AtomicBoolean(false);
                break;
            default:
                running = new AtomicBoolean(false);
        }
    }
}
