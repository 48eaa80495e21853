package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;

public final class BandwidthObserver implements NetworkTypeObserver.Listener {

    public final byte kind;
    public final Object target;

    public BandwidthObserver(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onNetworkTypeChanged(int i) {
        // Both meters' network-type handlers are private to media3, and each meter registers its own with the
        // observer, so there is nothing to forward here.
    }
}
