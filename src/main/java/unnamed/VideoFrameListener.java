package unnamed;

import android.media.MediaFormat;

public final class VideoFrameListener implements FrameListener, BufferListener {
    public static final VideoFrameListener NOOP = new VideoFrameListener((byte)0);
    public final byte variant;

    public VideoFrameListener(byte variant) {
        this.variant = variant;
    }

    private void renderFrame(long presentationTime, long releaseTime, FormatInfo format, MediaFormat mediaFormat) {
    }

    private void skipFrame(long presentationTime, long releaseTime, FormatInfo format, MediaFormat mediaFormat) {
    }

    public final void onFrameAboutToRender(long presentationTime, long releaseTime, FormatInfo format, MediaFormat mediaFormat) {
        byte variant = this.variant;
    }

    public final void handleMessage(int messageType, Object payload) {
        throw null;
    }
}
