package unnamed;

/** A screen that PlaybackController tells about track/state changes, position ticks and errors. */
public interface PlaybackListener {
    void onStateChanged();

    void onProgress(long position, long duration);

    void onError(String message);
}
