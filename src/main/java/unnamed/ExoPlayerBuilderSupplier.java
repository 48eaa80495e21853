/*
 * Hands a fixed TrackSelector to any Guava Supplier consumer. The selector and a byte kind are
 * stored at construction. Kind 0 and every other kind take different switch branches, but get
 * returns the same stored selector in both.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.base.Supplier;

public final class ExoPlayerBuilderSupplier implements Supplier {
    public final byte kind;
    public final TrackSelector trackSelector;

    public ExoPlayerBuilderSupplier(TrackSelector trackSelector, byte b) {
        this.kind = b;
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        TrackSelector trackSelector = this.trackSelector;
        // Both are ExoPlayer.Builder's private supplier lambdas, which hand back the given selector.
        switch (b) {
            case 0:
                return trackSelector;
            default:
                return trackSelector;
        }
    }
}
