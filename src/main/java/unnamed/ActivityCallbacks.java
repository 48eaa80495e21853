package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Kind 1 keeps NotificationHelper.currentScreen on the resumed screen's class name, so system
 * notifications are not shown for the screen that the user is looking at.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final byte kind;

    public ActivityCallbacks(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        NotificationHelper.currentScreen = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (NotificationHelper.currentScreen.equals(activity.getClass().getSimpleName())) {
            NotificationHelper.currentScreen = "";
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
