package unnamed;

public final class UnknownDurationSeekMap implements SessionEvent {

    // the duration is unset
    @Override
    public final long zza() {
        return -9223372036854775807L;
    }

    @Override
    public final SeekPointPair b(long timeUs) {
        cf3 point = new cf3(timeUs, 0L);
        return new SeekPointPair(point, point);
    }

    @Override
    public final boolean zzb() {
        return true;
    }
}
