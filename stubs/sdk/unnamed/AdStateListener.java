/*
 * Stands in for a mediation SDK's ad-state listener (load/show outcomes reported to the current state,
 * plus the JS engine failure callback) that the merged TypedHolder implements and MultiPurposeHandler
 * notifies. Default bodies, so each implementer keeps only the members it has; nothing here runs in
 * this app.
 */
package unnamed;

public interface AdStateListener {
    default void onShowFailed(AdError2 error) {
    }

    default void onShowSuccess(LoadedAd ad) {
    }

    default void onAdLoadFailed(AdError2 error) {
    }

    default void onBetterAdLoaded(LoadedAd ad) {
    }

    default void onAdExpired() {
    }

    default void onAdLoaded(LoadedAd ad) {
    }

    default void onEngineLoadFailed() {
    }

    default void notifyFailure() {
    }

    // The progressive-load callbacks that TypedHolder2 implements.
    default void onDismissed() {
    }

    default void onLoadStarted() {
    }

    default void onShowSuccess(AdInfo adInfo) {
    }

    default void onLoadFailed(AdError2 error) {
    }

    default void onProgressiveLoad(AdInfo adInfo) {
    }

    default void onBetterAdLoaded(AdInfo adInfo) {
    }

    default void onShowWhileLoading(android.app.Activity activity) {
    }
}
