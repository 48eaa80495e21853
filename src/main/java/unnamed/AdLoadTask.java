/*
 * Runs an ad load request when the config has loading enabled. With no loaded ad, it may join the
 * session's pending future and its result into one combined future, whose listener runs on the
 * signals object. With a loaded ad, it runs a lifecycle action on the executor. The session's
 * pending fields are read under the session's lock.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;

public final class AdLoadTask implements AdLoadCallback {
    public final Executor executor;
    public final AdLoadConfig config;
    public final AdSession scheduler;
    public final AdRequestSignals signals;

    public AdLoadTask(AdSession scheduler, AdLoadConfig config, Executor executor, AdRequestSignals signals) {
        this.scheduler = scheduler;
        this.config = config;
        this.executor = executor;
        this.signals = signals;
    }

    @Override
    public final void load() {
        if (this.config.enabled) {
            AdSession session = this.scheduler;
            LoadedAd loadedAd = session.loadedAd();
            if (loadedAd == null) {
                PendingFuture pending;
                synchronized (session) {
                    pending = session.pendingFuture;
                }
                // The combine path needs both a pending future and the flag turned on. Otherwise,
                // with no loaded ad, nothing happens, because the later branch also needs a loaded
                // ad.
                if (pending != null && ((Boolean) zzba.zzc().a(AdConfigFlags.COMBINE_PENDING_LOADS)).booleanValue()) {
                    PendingFuture current;
                    synchronized (session) {
                        current = session.pendingFuture;
                    }
                    AdResultFuture result;
                    synchronized (session) {
                        result = session.pendingResult;
                    }
                    if (current != null && result != null) {
                        ListenableTask combined = new CombinedFuture(FutureList.copyOf(new PendingFuture[]{current, result}), false);
                        AdBridgeHolder holder = new AdBridgeHolder(this, (byte) 20);
                        // The signals object is passed where addListener expects an Executor, so
                        // the holder's callback runs through it.
                        combined.addListener(new ListenerRunnable(combined, holder, (byte) 0), this.signals);
                    }
                    // The method returns here even when the second read of either field comes back
                    // null, so no lifecycle action follows on this path.
                    return;
                }
            }
            if (loadedAd != null) {
                BridgeContext primary = session.primaryContext();
                BridgeContext secondary = session.secondaryContext();
                // The primary context wins. The secondary one is used only when the primary is
                // null, and nothing runs when both are null.
                BridgeContext context = primary != null ? primary : secondary;
                if (context != null) {
                    this.executor.execute(new LifecycleAction(context, (byte) 3));
                }
            }
        }
    }
}
