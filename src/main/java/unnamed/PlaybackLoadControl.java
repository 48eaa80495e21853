/*
 * Declares a load-control contract: start and continue decisions from LoadingInfo, callbacks for
 * track selection, preparation and release, an Allocator source and a buffered time.
 */
package unnamed;

import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

public interface PlaybackLoadControl {
    /**
     * Default for implementations that do not support playlist preloading: logs a warning on each
     * call and returns false, so preloading stops.
     */
    default boolean shouldContinuePreloading() {
        Log.w("LoadControl", "shouldContinuePreloading needs to be implemented when playlist preloading is enabled");
        return false;
    }

    void release(TrackGroupArray tracks);

    boolean shouldStartLoading(LoadingInfo loadingInfo);

    Allocator getAllocator(TrackGroupArray tracks);

    boolean shouldContinueLoading(LoadingInfo loadingInfo);

    void onTracksReleased(TrackGroupArray tracks);

    void onTracksSelected(LoadingInfo loadingInfo, TrackSelection[] selections);

    void onPrepared(TrackGroupArray tracks);

    long getBufferedUs();
}
