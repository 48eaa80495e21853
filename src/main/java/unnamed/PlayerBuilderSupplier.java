package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class PlayerBuilderSupplier
implements ValueSupplier {
    public final byte kind;
    public final BandwidthMeter meter;

    public PlayerBuilderSupplier(BandwidthMeter meter, byte kind) {
        this.kind = kind;
        this.meter = meter;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return ExoPlayer.Builder.t(this.meter);
            }
            default: {
                return ExoPlayer.Builder.i(this.meter);
            }
        }
    }
}
