/*
 * Bridge handler that returns the response info of the interstitial ad fetched from argument 0
 * through checkedElementAt with the InterstitialAd class.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.util.ArrayList;

public final class ResponseInfoFunction implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList list, BridgeCallContext consumer) {
        return ((InterstitialAd) AppUtils.checkedElementAt(list, 0, InterstitialAd.class)).getResponseInfo();
    }
}
