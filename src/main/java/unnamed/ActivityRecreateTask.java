/*
 * Runnable that performs one of four actions on a stored activity. A mode byte fixed at
 * construction picks the action: recreate the activity, or ask one of three ad helpers to show an
 * app-open ad.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.ixtafen.ravenlink.ads.AdMobAppOpenLoadCallback;
import com.ixtafen.ravenlink.ads.MaxAppOpenListener;
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;

public final class ActivityRecreateTask implements Runnable {
    public final byte mode;
    public final Activity activity;

    public ActivityRecreateTask(Activity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        Activity activity = this.activity;
        // Mode 0 recreates the activity, and modes 1 and 2 call their named helpers. Any other
        // byte, not only 3, falls through to the default MAX helper.
        switch (b) {
            case 0:
                // androidx.core's recreate, which this case once held inline
                if (!activity.isFinishing()) {
                    ActivityCompat.recreate(activity);
                }
                return;
            case 1:
                MultiNetworkAdManager.INSTANCE.showAppOpenIfAvailable(activity, true);
                return;
            case 2:
                AdMobAppOpenLoadCallback.Companion.showAppOpenAfterPreload(activity);
                return;
            default:
                MaxAppOpenListener.Companion.showAppOpenAfterMaxPreload(activity);
                return;
        }
    }
}
