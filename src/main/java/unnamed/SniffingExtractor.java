package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class SniffingExtractor implements SniffingInput {
    public final String tag;
    public final int magic;
    public final int size;
    public ExtractorTrackOutput output;
    public kf3 trackOutput;
    public byte state;
    public int bytesWritten;

    public SniffingExtractor(int magic, int size, String tag) {
        this.magic = magic;
        this.size = size;
        this.tag = tag;
    }

    @Override
    public final void init(ne3 output) {
        this.output = (ExtractorTrackOutput) output;
        kf3 track = this.output.track(1024, 4);
        this.trackOutput = track;
        MetadataBuilder builder = new MetadataBuilder();
        builder.setName(this.tag);
        builder.setLabel(this.tag);
        FormatInfo format = new FormatInfo(builder);
        track.f(format);
        this.output.endTracks();
        this.output.setSeekMap(new UnknownDurationSeekMap());
        this.state = 1;
    }

    @Override
    public final int read(me3 extractorInput, r63 positionHolder) throws IOException {
        byte state = this.state;
        if (state != 1) {
            if (state == 2) {
                return -1;
            }
            Unreachable.fail();
            return 0;
        }
        kf3 track = this.trackOutput;
        Objects.requireNonNull(track);
        int bytesRead = track.c(extractorInput, 1024, true);
        if (bytesRead == -1) {
            this.state = 2;
            this.trackOutput.d(0L, 1, this.bytesWritten, 0, null);
            this.bytesWritten = 0;
        } else {
            this.bytesWritten += bytesRead;
        }

        return 0;
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(me3 extractorInput) throws IOException {
        int size = this.size;
        int magic = this.magic;
        pu1.B(magic != -1 && size != -1);
        y25 scratch = new y25(size);
        byte[] data = scratch.a;
        ((BufferedInput) extractorInput).readFully(data, 0, size, false);
        return scratch.J() == magic;
    }

    @Override
    public final void seek(long position, long timeUs) {
        if (position == 0 || this.state == 1) {
            this.state = 1;
            this.bytesWritten = 0;
        }
    }
}
