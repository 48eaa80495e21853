/*
 * Callback contract for an ad's load, display, click and failure events; only onAdDisplayFailed
 * has a default, which dereferences both arguments, so a null one throws NullPointerException.
 */
package unnamed;

public interface AdEventListener3 {
    void onAdLoaded(AdInfo adInfo);

    void onAdLoadFailed(AdDisplayError error);

    default void onAdDisplayFailed(AdInfo adInfo, AdDisplayError adDisplayError) {
        adInfo.getClass();
        adDisplayError.getClass();
    }

    void onAdDisplayed(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);
}
