/*
 * A Runnable that defers one of two calls on an action and an SDK config. The two constructors
 * differ only in argument order, and that order fixes mode. Mode 0 calls action.deliver(config);
 * mode 1 passes both to ConfigLoader.dispatch.
 */
package unnamed;

public final class DeferredTask implements Runnable
{
    public final byte mode;  // 0=run the action with the config, 1=hand both to ConfigLoader
    public final AdAction action;
    public final SdkConfigResponse config;

    public DeferredTask(AdAction p1, SdkConfigResponse p2) {
        super();
        this.mode = 0;
        this.action = p1;
        this.config = p2;
    }

    public DeferredTask(SdkConfigResponse p1, AdAction p2) {
        super();
        this.mode = 1;
        this.config = p1;
        this.action = p2;
    }

    @Override // java.lang.Runnable
    public void run() {
        byte v0 = this.mode;
        AdAction v1 = this.action;
        SdkConfigResponse v2 = this.config;
        // Any mode other than 0 takes the ConfigLoader path.
        switch(v0) {
            case 0: {
                v1.deliver(v2);
                return;
            }
            default: {
                ConfigLoader v0_1 = ConfigLoader.INSTANCE;
                ConfigLoader.dispatch(v2, v1);
                return;
            }
        }
    }
}
