/*
 * Runs one of two UserProfileActivity actions, chosen by kind, as a no-argument function that
 * always returns VoidResult.INSTANCE.
 */
package unnamed;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

public final class ProfileAction implements ZeroArgFunction {
    public final byte kind;
    public final UserProfileActivity activity;

    public ProfileAction(UserProfileActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        VoidResult result = VoidResult.INSTANCE;
        UserProfileActivity activity = this.activity;
        switch (this.kind) {
            // Kind 0 resumes the activity after an ad and preloads the next interstitial, but only
            // while the activity is neither finishing nor destroyed; otherwise it does nothing.
            case 0: {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.resumeAfterAd();
                    MultiNetworkAdManager.INSTANCE.preloadInterstitial(activity);
                }
                return result;
            }
            // Every other kind calls handleCallback with no lifecycle check.
            default: {
                activity.handleCallback();
                return result;
            }
        }
    }
}
