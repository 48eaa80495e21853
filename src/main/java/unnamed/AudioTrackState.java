/*
 * Holds two flags and an index into SAMPLE_RATES for an object handed up to ListenerSetBase.
 * SAMPLE_RATES lists four rates.
 */
package unnamed;

public final class AudioTrackState extends ListenerSetBase {
    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};
    public boolean closed;
    public boolean ready;
    public int sampleRateIndex;

    public AudioTrackState(Object audioTrack) {
        super(audioTrack);
    }
}
