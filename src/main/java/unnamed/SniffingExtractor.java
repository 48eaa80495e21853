/*
 * Media3 extractor that accepts a stream when its first two bytes match an expected value. It
 * emits the whole stream as one sample on a single track whose MIME type is tag. sniff checks the
 * header, init sets up the track and seek map and moves state to 1, read copies input into the
 * track until end of input, and seek rewinds the state. state is 0 before init, 1 while reading
 * and 2 once the sample is committed; bytesWritten counts the bytes of the pending sample.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;
import java.util.Objects;

public final class SniffingExtractor implements Extractor {
    public final String tag;
    public final int magic;
    public final int size;
    public ExtractorOutput output;
    public TrackOutput trackOutput;
    public byte state;
    public int bytesWritten;

    public SniffingExtractor(int magic, int size, String tag) {
        this.magic = magic;
        this.size = size;
        this.tag = tag;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
        TrackOutput track = this.output.track(1024, 4);
        this.trackOutput = track;
        Format.Builder builder = new Format.Builder();
        builder.setContainerMimeType(this.tag);
        builder.setSampleMimeType(this.tag);
        Format format = builder.build();
        track.format(format);
        this.output.endTracks();
        this.output.seekMap(new UnknownDurationSeekMap());
        this.state = 1;
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        byte state = this.state;
        // State 2 returns -1, Extractor.RESULT_END_OF_INPUT; any other state besides 1, such as 0
        // before init, goes to Unreachable.fail.
        if (state != 1) {
            if (state == 2) {
                return -1;
            }
            Unreachable.fail();
            return 0;
        }
        TrackOutput track = this.trackOutput;
        Objects.requireNonNull(track);
        // Reads at most 1024 bytes per call and appends them to the pending sample; with
        // allowEndOfInput true, end of stream yields -1 instead of throwing. For a 2500-byte input
        // the calls return 1024, 1024 and 452, then -1.
        int bytesRead = track.sampleData(extractorInput, 1024, true);
        if (bytesRead == -1) {
            this.state = 2;
            // Commits one sample of bytesWritten bytes at time 0 with flag 1
            // (C.BUFFER_FLAG_KEY_FRAME) and offset 0, which is why the byte count is accumulated
            // across calls before this point.
            this.trackOutput.sampleMetadata(0L, 1, this.bytesWritten, 0, null);
            this.bytesWritten = 0;
        } else {
            this.bytesWritten += bytesRead;
        }

        // 0 is Extractor.RESULT_CONTINUE, so the caller keeps calling read.
        return 0;
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        int size = this.size;
        int magic = this.magic;
        // Both constructor values must be set; -1 for either fails checkState with
        // IllegalStateException.
        Assertions.checkState(magic != -1 && size != -1);
        ParsableByteArray scratch = new ParsableByteArray(size);
        byte[] data = scratch.getData();
        // Peeks without advancing the read position; with allowEndOfInput false, a stream shorter
        // than size throws EOFException.
        extractorInput.peekFully(data, 0, size, false);
        // Compares the first two peeked bytes as a big-endian unsigned short, so bytes 0x12 0x34
        // give 4660; any bytes after the second are peeked but not checked.
        return scratch.readUnsignedShort() == magic;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // A seek to 0, or any seek while still reading, restarts the sample from scratch. After
        // the sample is committed, a seek to a non-zero position leaves state 2 in place, so read
        // keeps reporting end of input.
        if (position == 0 || this.state == 1) {
            this.state = 1;
            this.bytesWritten = 0;
        }
    }
}
