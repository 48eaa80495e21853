package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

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
        switch (b) {
            case 0:
                return ExoPlayer.Builder.s(trackSelector);
            default:
                return ExoPlayer.Builder.m(trackSelector);
        }
    }
}
