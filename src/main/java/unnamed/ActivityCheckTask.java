/*
 * Background task that, when run, checks whether the activity is still tracked by its monitor and,
 * if so, requires the monitor's callbacks to be non-null, otherwise throwing NullPointerException.
 */
package unnamed;

import android.app.Activity;

import java.util.Objects;

public final class ActivityCheckTask extends BackgroundTask2 {
    public final ActivityMonitor owner;
    public final Activity activity;

    public ActivityCheckTask(ActivityMonitor owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        if(ActivityMonitor.isTracked(this.owner, this.activity)) {
            Objects.requireNonNull(this.owner.callbacks);
        }
    }
}
