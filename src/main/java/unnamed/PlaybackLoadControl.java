package unnamed;

public interface PlaybackLoadControl {
    default boolean shouldContinuePreloading() {
        FlowConfig.warn("LoadControl", "shouldContinuePreloading needs to be implemented when playlist preloading is enabled");
        return false;
    }

    void release(TrackGroupArray tracks);

    boolean shouldStartLoading(LoadingInfo loadingInfo);

    TrackAllocator getAllocator(TrackGroupArray tracks);

    boolean shouldContinueLoading(LoadingInfo loadingInfo);

    void onTracksReleased(TrackGroupArray tracks);

    void onTracksSelected(LoadingInfo loadingInfo, TrackSelection[] selections);

    void onPrepared(TrackGroupArray tracks);

    long getBufferedUs();
}
