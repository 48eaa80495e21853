/*
 * Ad listener set that reports load failures and can arm a load timeout. The constructor registers
 * this object with the request so that callbacks arrive here. scheduleTimeout reads the timeout in
 * milliseconds from the flag config and schedules a timeout task on the executor, keeping its
 * future. onAdFailed cancels that future, if any, before notifying listeners; the other two
 * callbacks notify listeners directly.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutAdCallback extends AdListenerSet implements AdRequestCallback {
    public final ScheduledExecutorService executor;
    public ScheduledFuture timeoutFuture;
    public boolean isTerminated = false;

    public TimeoutAdCallback(AdRequestParams adRequestParams, Set set, AdRequestSignals adRequestSignals, ScheduledExecutorService scheduledExecutorService) {
        super(set);
        this.executor = scheduledExecutorService;
        registerListener(adRequestParams, adRequestSignals);
    }

    public final void scheduleTimeout() {
        AdConfigKey intKey = AdConfigFlags.LOAD_TIMEOUT_MS;
        int timeout = (Integer) zzba.zzc().a(intKey);
        ScheduledTimeoutRunnable task = new ScheduledTimeoutRunnable(this, (byte) 15);
        // Calling this again replaces the stored future without cancelling the earlier one, so
        // only the latest is cancelled on failure.
        this.timeoutFuture = this.executor.schedule(task, timeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onAdFailed(AdLoadError error) {
        boolean terminated = this.isTerminated;

        // Once terminated, failures are dropped without notifying listeners or touching the
        // timeout.
        if (terminated) {
            return;
        }

        ScheduledFuture future = this.timeoutFuture;
        if (future != null) {
            // The future is null when scheduleTimeout was never called. Passing true allows the
            // timeout task to be interrupted if it is already running.
            future.cancel(true);
        }

        ErrorCallbackAction action = new ErrorCallbackAction(error, (byte) 20);
        notifyListeners(action);
    }

    @Override
    public final void zzc(zze error) {
        // Unlike onAdFailed, this path neither checks isTerminated nor cancels the timeout.
        ClientErrorAction action = new ClientErrorAction(error, (byte) 20);
        notifyListeners(action);
    }

    @Override
    public final void zze() {
        AdClientRequestAdapter adapter = AdClientRequestAdapter.DEFAULT_ACTION;
        notifyListeners(adapter);
    }
}
