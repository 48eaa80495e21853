/*
 * Implements the video frame-metadata listener and player-message target interfaces, with the
 * behaviour keyed by a variant byte.
 */
package unnamed;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

public final class VideoFrameListener implements VideoFrameMetadataListener, PlayerMessage.Target {
    /**
     * Shared instance with variant 0, usable wherever one of these interfaces is required.
     */
    public static final VideoFrameListener NOOP = new VideoFrameListener((byte)0);
    public final byte variant;

    public VideoFrameListener(byte variant) {
        this.variant = variant;
    }

    private void renderFrame(long presentationTime, long releaseTime, Format format, MediaFormat mediaFormat) {
    }

    private void skipFrame(long presentationTime, long releaseTime, Format format, MediaFormat mediaFormat) {
    }

    public final void onVideoFrameAboutToBeRendered(long presentationTime, long releaseTime, Format format, MediaFormat mediaFormat) {
        byte variant = this.variant;
    }

    public final void handleMessage(int messageType, Object payload) {
        throw null;
    }
}
