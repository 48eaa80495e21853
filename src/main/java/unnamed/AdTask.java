/*
 * Runs one of three steps for an ad-load wrapper, picked by the action code: 0 reports that the
 * network adapter is unavailable and fails the load, 1 reports event data to the tracker and hands
 * the wrapper to its handler if there is one, and any other code cancels the timer and, unless the
 * wrapper is stopped, resets it and posts deferred step 1.
 */
package unnamed;

public final class AdTask implements Runnable {
    public final AdWrapper adapter;
    public final byte action;

    public AdTask(AdWrapper adLoadAdapter, byte action) {
        this.action = action;
        this.adapter = adLoadAdapter;
    }
    @Override
    public final void run() {
        byte action = this.action;
        Logger2 logger2 = Logger2.INTERNAL;
        AdWrapper adapter = this.adapter;
        switch (action) {
            case 0:
                String message = StringConcat.concatPair("loadAd - network adapter not available ", adapter.adapterName);
                logger2.error(adapter.logMessage(message));
                // The failure carries the error for the configured ad unit together with the same
                // message that was logged.
                adapter.onLoadFailed(ResourceUtils.errorFor(adapter.settings.adUnit), message);
                return;
            case 1:
                logger2.verbose(adapter.logMessage(null));
                adapter.manager.listenerHub.tracker.report(adapter.eventData());
                AdHandler adListener = adapter.getAdHandler();
                if (adListener != null) {
                    adListener.handle(adapter);
                    return;
                }
                return;
            default:
                logger2.verbose(adapter.logMessage(null));
                adapter.cancelTimer();
                // A stopped wrapper keeps its state; the reset and repost happen only while it is
                // still active.
                if (adapter.stopped) {
                    return;
                }
                logger2.verbose(adapter.logMessage(null));
                adapter.resetState();
                AdWrapper.post(new DeferredStep(adapter, (byte) 1));
                return;
        }
    }
}
