/*
 * Seek map with three behaviours, selected by kind. Kind 0 looks up a FLAC seek table. Kind 1
 * holds one fixed seek point pair and reports itself unseekable. Any other value asks several
 * tracks and keeps the earliest result. payload holds the stream metadata, the fixed points or the
 * track collection to match.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

public class SeekMapImpl implements SeekMap {
    public final byte kind;
    public final long durationUs;
    public final Object payload;

    /**
     * Builds the fixed kind 1 map: a seek point at time 0 and position j2, or SeekPoint.START when
     * j2 is 0. That point is used as both halves of the pair.
     */
    public SeekMapImpl(long j, long j2) {
        this.kind = (byte) 1;
        this.durationUs = j;
        SeekPoint startPoint = j2 == 0 ? SeekPoint.START : new SeekPoint(0L, j2);
        this.payload = new SeekPoints(startPoint, startPoint);
    }

    @Override // unnamed.SessionEvent
    public final SeekPoints getSeekPoints(long j) {
        Object obj = this.payload;
        byte b = this.kind;
        int i = 1;
        switch (b) {
            case 0:
                FlacStreamMetadata metadata = (FlacStreamMetadata) obj;
                FlacStreamMetadata.SeekTable seekTable = metadata.seekTable;
                seekTable.getClass();
                String str = Util.DEVICE_DEBUG_INFO;
                // The target sample is clamped to 0..totalSamples-1; at 44100 Hz, a j of 1,000,000
                // gives sample 44100.
                long targetSample = Math.max(0L, Math.min((metadata.sampleRate * j) / 1000000, metadata.totalSamples - 1));
                long[] sampleNumbers = seekTable.pointSampleNumbers;
                // The floor search finds the last table entry at or below the target. If every
                // entry is later, it returns -1, and sample 0 with offset 0 is used.
                int index = Util.binarySearchFloor(sampleNumbers, targetSample, true, false);
                long j2 = index == -1 ? 0L : sampleNumbers[index];
                long[] offsets = seekTable.pointOffsets;
                long j3 = index != -1 ? offsets[index] : 0L;
                int i2 = metadata.sampleRate;
                long j4 = (j2 * 1000000) / i2;
                long j5 = this.durationUs;
                // For kind 0, durationUs is added to every table offset, so it acts as the stream
                // position that the offsets are relative to.
                SeekPoint seekPoint = new SeekPoint(j4, j3 + j5);
                // An exact hit or the last entry returns the same point twice; otherwise the next
                // entry brackets the target. With entries at samples 0 and 88200 and a target of
                // 44100, the pair spans 0 and 2,000,000 µs.
                if (j4 == j || index == sampleNumbers.length - 1) {
                    return new SeekPoints(seekPoint, seekPoint);
                }
                int next = index + 1;
                long j6 = sampleNumbers[next];
                long j7 = offsets[next];
                return new SeekPoints(seekPoint, new SeekPoint((j6 * 1000000) / i2, j5 + j7));
            case 1:
                return (SeekPoints) obj;
            default:
                TrackCollection trackCollection = (TrackCollection) obj;
                // At least one track is required. The point with the smallest first position wins,
                // and ties keep the earlier track.
                SeekPoints best = trackCollection.tracks[0].getSeekPoints(j);
                while (true) {
                    SeekableTrack[] tracks = trackCollection.tracks;
                    if (i >= tracks.length) {
                        return best;
                    }
                    SeekPoints candidate = tracks[i].getSeekPoints(j);
                    if (candidate.first.position < best.first.position) {
                        best = candidate;
                    }
                    i++;
                }
        }
    }

    @Override // unnamed.SessionEvent
    public final long getDurationUs() {
        switch (this.kind) {
            case 0:
                // Kind 0 takes its duration from the stream metadata; the other kinds return the
                // stored value.
                return ((FlacStreamMetadata) this.payload).getDurationUs();
            case 1:
                return this.durationUs;
            default:
                return this.durationUs;
        }
    }

    @Override // unnamed.SessionEvent
    public final boolean isSeekable() {
        switch (this.kind) {
            case 1:
                return false;
            default:
                return true;
        }
    }

    public SeekMapImpl(Object obj, long j, byte b) {
        this.kind = b;
        this.payload = obj;
        this.durationUs = j;
    }
}
