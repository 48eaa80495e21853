/*
 * Runs one action on an AdLoader2, chosen by the kind byte fixed at construction, so a single
 * Runnable class can be posted for several loader events. Kind 0 starts a load. Kinds 3 and 4 both
 * reload. Kind 2 reports an event through the loader's reporter, kind 1 notifies both exhausted
 * listeners, and any other kind value completes the load. The loader is shared by reference, so
 * each task acts on that loader's current fields at the moment it runs.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzce;
import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

public final class AdEventTask
implements Runnable {
    public final byte kind;
    public final AdLoader2 adsManager;

    public AdEventTask(AdLoader2 adsManager, byte kind) {
        this.kind = kind;
        this.adsManager = adsManager;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        AdLoader2 adLoader2 = this.adsManager;
        switch (kind) {
            default: {
                adLoader2.completeLoad();
                return;
            }
            case 4: {
                adLoader2.reload();
                return;
            }
            case 3: {
                adLoader2.reload();
                return;
            }
            case 2: {
                // Without a reporter the task returns before reading the clock. The getClass()
                // call on the clock throws NullPointerException if the clock is unset, and the
                // wall-clock time is read after that.
                if (adLoader2.eventReporter == null) return;
                adLoader2.clock.getClass();
                long now = System.currentTimeMillis();
                // Request count, ad unit and request state are read when the task runs, not when
                // it was created.
                int requestCount = adLoader2.getRequestCount();
                String adUnitId = adLoader2.getAdUnitId();
                AdRequestState requestState = adLoader2.requestState;
                adLoader2.eventReporter.reportEvent("", "", now, requestCount, 0, null, requestState, adUnitId);
                return;
            }
            case 1: {
                // Both listeners are tried independently. A RemoteException from the first is
                // logged and does not stop the second from being called.
                zzcb exhaustedListener = adLoader2.exhaustedListener;
                if (exhaustedListener != null) {
                    try {
                        // pendingInfo.get() is cast to zzfp, so a stored value of another type
                        // throws ClassCastException, which this catch does not handle.
                        exhaustedListener.zzf((zzfp) adLoader2.pendingInfo.get());
                    }
                    catch (RemoteException remoteException) {
                        int sdkFlag = zze.zza;
                        zzo.zzi("Failed to call onAdsExhausted");
                    }
                }
                zzce exhaustedCallback = adLoader2.exhaustedCallback;
                if (exhaustedCallback == null) return;
                try {
                    exhaustedCallback.zzf(adLoader2.exhaustedPayload);
                    return;
                }
                catch (RemoteException remoteException) {
                    int sdkFlag = zze.zza;
                    zzo.zzi("Failed to call onAdsExhausted");
                    return;
                }
            }
            case 0:
        }
        // Reached by kind 0, whose case has no body.
        adLoader2.startLoad();
    }
}
