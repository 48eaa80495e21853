/*
 * Sits between the overlay and a delegate, forwarding every zzr callback unchanged to delegate.
 * zzdX and zzh also notify host, with OVERLAY_STATE_CHANGED and OVERLAY_FINISHED respectively.
 * They do so only after the delegate call returns, so an exception from the delegate skips the
 * host notification.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzr;

public final class OverlayListenerProxy implements zzr {
    public final AdOverlayDelegate delegate;
    public final ControllerClient host;

    public OverlayListenerProxy(AdOverlayDelegate delegate, ControllerClient host) {
        this.delegate = delegate;
        this.host = host;
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdA() {
        this.delegate.zzdA();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdW() {
        this.delegate.zzdW();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdX(int i) {
        this.delegate.zzdX(i);
        // The int argument goes only to the delegate; the event sent to the host carries no value.
        this.host.dispatch(CloseEvent.OVERLAY_STATE_CHANGED);
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdp() {
        this.delegate.zzdp();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdq() {
        this.delegate.zzdq();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdr() {
        this.delegate.zzdr();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdw() {
        this.delegate.zzdw();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdx() {
        this.delegate.zzdx();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdy() {
        this.delegate.zzdy();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzdz() {
        this.delegate.zzdz();
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final void zzh() {
        this.delegate.zzh();
        // Same order as zzdX: the delegate runs first, then the host is told the overlay finished.
        this.host.dispatch(CloseEvent.OVERLAY_FINISHED);
    }
}
