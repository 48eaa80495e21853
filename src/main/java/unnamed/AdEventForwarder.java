/*
 * Forwards callbacks from the Google Mobile Ads SDK interfaces to whichever delegate field is set,
 * doing nothing when that field is null. The delegates are public and may be assigned at any time;
 * each method copies its field into a local before the null check, so a reset between check and
 * call cannot cause a null call. Most methods hold this object's lock while forwarding, but zzdA,
 * zzdp, zzdq, zzdr and zzdz do not, so they read overlayListener without it.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzad;
import com.google.android.gms.ads.internal.overlay.zzr;

public class AdEventForwarder implements zza, AdEventCallback, zzr, AdSignalCallback, zzad {
    /**
     * Receives only zzl; every other overlay callback goes to overlayListener instead.
     */
    public zzad adOverlay;
    /**
     * Target of onAdClicked.
     */
    public zza adListener;
    /**
     * Target of onBundleEvent, receiving the bundle and session unchanged.
     */
    public AdSignalCallback appListener;
    /**
     * Target of all zzd callbacks and zzh.
     */
    public AdOverlayDelegate overlayListener;
    /**
     * Target of onAppEvent, receiving the ad data and tag unchanged.
     */
    public AdEventCallback renderListener;

    @Override
    public final synchronized void onAppEvent(String adData, String tag) {
        AdEventCallback listener = this.renderListener;
        if (listener != null) {
            listener.onAppEvent(adData, tag);
        }
    }

    @Override
    public final synchronized void onBundleEvent(Bundle event, String session) {
        AdSignalCallback listener = this.appListener;
        if (listener != null) {
            listener.onBundleEvent(event, session);
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        zza listener = this.adListener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void zzdA() {
        // Not synchronized, so this can forward while a synchronized callback on the same object
        // is still running.
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdA();
        }
    }

    @Override
    public final synchronized void zzdW() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdW();
        }
    }

    @Override
    public final synchronized void zzdX(int event) {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdX(event);
        }
    }

    @Override
    public final void zzdp() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdp();
        }
    }

    @Override
    public final void zzdq() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdq();
        }
    }

    @Override
    public final void zzdr() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdr();
        }
    }

    @Override
    public final synchronized void zzdw() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdw();
        }
    }

    @Override
    public final synchronized void zzdx() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdx();
        }
    }

    @Override
    public final synchronized void zzdy() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdy();
        }
    }

    @Override
    public final void zzdz() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzdz();
        }
    }

    @Override
    public final synchronized void zzh() {
        AdOverlayDelegate listener = this.overlayListener;
        if (listener != null) {
            listener.zzh();
        }
    }

    @Override
    public final synchronized void zzl() {
        zzad overlay = this.adOverlay;
        if (overlay != null) {
            overlay.zzl();
        }
    }
}
