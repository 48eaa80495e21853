/*
 * Releases one decoder output buffer by index inside a "dropVideoBuffer" trace section. Only after
 * the release does it tell the renderer to record the dropped buffer.
 */
package unnamed;

import android.os.Trace;

public final class VideoBufferDropper {
    public final VideoDecoder buffer;
    public final int bufferIndex;
    public final VideoRenderer renderer;

    public VideoBufferDropper(VideoRenderer videoRenderer, VideoDecoder videoDecoder, int i, long j) {
        this.buffer = videoDecoder;
        this.bufferIndex = i;
        this.renderer = videoRenderer;
    }

    public final void dropBuffer() {
        Trace.beginSection("dropVideoBuffer");
        this.buffer.releaseOutputBuffer(this.bufferIndex);
        Trace.endSection();
        this.renderer.recordDroppedBuffers(0, 1);
    }
}
