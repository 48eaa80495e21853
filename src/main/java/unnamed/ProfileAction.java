/*
 * Runs one of two UserProfileActivity actions, chosen by kind, as a no-argument function that
 * always returns Unit.INSTANCE. As a one-argument function, kinds 1 to 6 are the post callbacks of
 * the profile's list (LoadProfilePostsCoroutine), run by UserProfileActivity.onPostAction.
 */
package unnamed;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;
import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileAction implements Function0<Unit>, Function1<Post, Unit> {
    public final byte kind;
    public final UserProfileActivity activity;

    public ProfileAction(UserProfileActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Unit result = Unit.INSTANCE;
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

    @Override
    public final Unit invoke(Post post) {
        activity.onPostAction(kind, post);
        return Unit.INSTANCE;
    }
}
