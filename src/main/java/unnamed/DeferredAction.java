/*
 * Defers one of several static calls into the AppLovin SDK until run, picking it by the action
 * code: codes 0 to 3 call helpers on l, 4 calls o2, 5 calls t8.g and every other code calls t8.f,
 * each with the stored target.
 */
package unnamed;

public final class DeferredAction implements Runnable {

    public final byte action;
    public final com.applovin.impl.sdk.l target;

    public DeferredAction(com.applovin.impl.sdk.l lVar, byte action) {
        this.action = action;
        this.target = lVar;
    }

    /**
     * Leaves the target null, so the chosen helper receives null.
     */
    public DeferredAction(byte action) {
        this(null, action);
    }

    @Override
    public final void run() {
        byte action = this.action;
        com.applovin.impl.sdk.l target = this.target;
        switch (action) {
            case 0:
                com.applovin.impl.sdk.l.f1(target);

                break;
            case 1:
                com.applovin.impl.sdk.l.g1(target);

                break;
            case 2:
                com.applovin.impl.sdk.l.d1(target);

                break;
            case 3:
                com.applovin.impl.sdk.l.e1(target);

                break;
            case 4:
                com.applovin.impl.o2.c(target);

                break;
            case 5:
                com.applovin.impl.t8.g(target);

                break;
            default:
                com.applovin.impl.t8.f(target);

                break;
        }
    }

}
