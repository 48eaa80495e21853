/*
 * Seek map for a stream whose duration is unknown but which still reports itself seekable, mapping
 * every requested time to byte position 0.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class UnknownDurationSeekMap implements SeekMap {

    // the duration is unset
    @Override
    public final long getDurationUs() {
        // This value is Long.MIN_VALUE + 1, media3's C.TIME_UNSET.
        return -9223372036854775807L;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        SeekPoint point = new SeekPoint(timeUs, 0L);
        return new SeekMap.SeekPoints(point, point);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
