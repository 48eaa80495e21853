/*
 * Answers a bridge call with the star-rating view of the UnifiedNativeAdView expected as the first
 * argument, which AppUtils.checkedElementAt checks.
 */
package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class StarRatingProvider implements ArgumentHandler {
    @Override // unnamed.ArgumentHandler
    public final Object handle(ArrayList arrayList, BridgeCallContext bridgeCallContext) {
        return ((UnifiedNativeAdView) AppUtils.checkedElementAt(arrayList, 0, UnifiedNativeAdView.class)).getStarRatingView();
    }
}
