/*
 * Reports a fixed AdIntent result to the listener held by the request's executor, with the code
 * chosen by mode.
 */
package unnamed;

public final class ReportRunnable implements Runnable {

    public final byte mode;
    public final AdRequestBase request;

    public ReportRunnable(AdRequestBase adBase, byte mode) {
        this.mode = mode;
        this.request = adBase;
    }

    @Override
    public final void run() {
        // Mode 0 reports code 6, and every other mode reports code 4, each with null extras.
        switch(this.mode) {
            case 0: {
                ((AdIntentListener)((SerialExecutorImpl)this.request.executor).delegate).onResult(AdIntent.create(6, null, null));
                return;
            }
            default: {
                ((AdIntentListener)((SerialExecutorImpl)this.request.executor).delegate).onResult(AdIntent.create(4, null, null));
                return;
            }
        }
    }
}
