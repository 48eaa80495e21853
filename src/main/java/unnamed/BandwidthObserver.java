package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthObserver implements NetworkTypeObserver.Listener {

    public final byte kind;
    public final Object target;

    public BandwidthObserver(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onNetworkTypeChanged(int i) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                DefaultBandwidthMeter.a(((DefaultBandwidthMeter) target), i);
                break;
            default:
                ExperimentalBandwidthMeter.a(((ExperimentalBandwidthMeter) target), i);
                break;
        }
    }
}
