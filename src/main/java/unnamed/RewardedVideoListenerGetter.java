/*
 * Returns the listener of the rewarded video ad taken as the first argument; the call context is
 * not used.
 */
package unnamed;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;

public final class RewardedVideoListenerGetter implements ArgumentHandler {
    @Override // unnamed.ArgumentHandler
    public final Object handle(ArrayList arrayList, BridgeCallContext valueConsumer) {
        return ((RewardedVideoAd) AppUtils.checkedElementAt(arrayList, 0, RewardedVideoAd.class)).getRewardedVideoAdListener();
    }
}
