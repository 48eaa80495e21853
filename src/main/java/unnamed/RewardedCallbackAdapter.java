/*
 * Forwards full-screen ad lifecycle events to an optional FullScreenContentCallback and reward
 * events to an optional OnUserEarnedRewardListener. When the matching field is null, that event is
 * dropped. Both fields are public and mutable, so a listener set later receives only the events
 * that arrive after it is set.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.client.zze;

public final class RewardedCallbackAdapter extends FullScreenCallbackBase {
    public com.google.android.gms.ads.FullScreenContentCallback contentCallback;
    public com.google.android.gms.ads.OnUserEarnedRewardListener rewardListener;

    @Override
    public void onAdFailedToShow(zze adError) {
        // Each handler reads the field once into a local, so a concurrent reset to null between
        // the check and the call cannot cause a NullPointerException.
        FullScreenContentCallback callback = this.contentCallback;
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(adError.zza());
        }
    }

    @Override
    public void onAdClicked() {
        FullScreenContentCallback callback = this.contentCallback;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        FullScreenContentCallback callback = this.contentCallback;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public void onAdShown() {
        FullScreenContentCallback callback = this.contentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    @Override
    public void onAdImpression() {
        FullScreenContentCallback callback = this.contentCallback;
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    /**
     * Other ad event types are ignored.
     */
    @Override
    public void onAdEvent(int adEventType) {
    }

    @Override
    public void onRewardEarned(RewardItem2 rewardItem) {
        OnUserEarnedRewardListener listener = this.rewardListener;
        if (listener != null) {
            // The reward item is wrapped in a BackoffLogger, selector 15, before it reaches the
            // public listener.
            listener.onUserEarnedReward(new BackoffLogger(rewardItem, (byte) 15));
        }
    }
}
