/*
 * Guava Supplier that returns the BandwidthMeter it was built with. The kind byte does not change
 * the result, since both branches return the same meter, so each get() call yields that one
 * instance.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier
implements Supplier {
    public final byte kind;
    public final BandwidthMeter meter;

    public PlayerBuilderSupplier(BandwidthMeter meter, byte kind) {
        this.kind = kind;
        this.meter = meter;
    }

    @Override
    public final Object get() {
        // Both are ExoPlayer.Builder's private supplier lambdas, which hand back the given meter.
        switch (this.kind) {
            case 0: {
                return this.meter;
            }
            default: {
                return this.meter;
            }
        }
    }
}
