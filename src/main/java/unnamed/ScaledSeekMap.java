/*
 * Gives a fixed-duration seek map that always allows seeking. It turns a time into a byte position
 * through the source's time conversion and a range-based seek calculation.
 */
package unnamed;

public final class ScaledSeekMap implements SessionEvent {
    public final SubtitleCallback source;
    public final long durationUs;
    public final long minBytes;
    public final long maxBytes;
    public final long minTimeUs;
    public final long maxTimeUs;

    public ScaledSeekMap(SubtitleCallback source, long durationUs, long minBytes, long maxBytes, long minTimeUs, long maxTimeUs) {
        this.source = source;
        this.durationUs = durationUs;
        this.minBytes = minBytes;
        this.maxBytes = maxBytes;
        this.minTimeUs = minTimeUs;
        this.maxTimeUs = maxTimeUs;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        // Seeking is offered for every position.
        return true;
    }

    @Override
    public final SeekPositions getSeekPoints(long timeUs) {
        long targetTime = this.source.timeUsToTargetTime(timeUs);
        // The byte position is computed from the converted target time, a zero starting offset,
        // and the stored byte and time bounds, while the requested time is kept unchanged on the
        // point.
        SeekPosition position = new SeekPosition(timeUs, SeekMath.computeSeekPosition(targetTime, 0L, this.minBytes, this.maxBytes, this.minTimeUs, this.maxTimeUs));
        // The same point is returned both before and after the requested time, so no choice
        // between two points is ever offered.
        return new SeekPositions(position, position);
    }
}
