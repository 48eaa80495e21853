/*
 * Runs in the background to show consent for an activity that ConsentManager tracks, and reports
 * that activity to the manager. It posts the UI work, marks the manager active and unpaused, then
 * sends a report. The first show sends an empty JSON object. A later show sends a report only when
 * a refresh was requested, and that report carries the repeat flag. The manager's started and
 * refreshRequested flags carry this state from one run to the next.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentShowTask extends BackgroundTask2 {

    public final ConsentManager consentManager;
    public final Activity activity;

    public ConsentShowTask(ConsentManager consentManager, Activity activity) {
        this.consentManager = consentManager;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        ConsentManager consentManager = this.consentManager;
        Activity activity = this.activity;
        // Untracked activities are skipped entirely, so none of the manager's flags change.
        if (ConsentManager.isTracked(consentManager, activity)) {
            UiThreadRunner.run(new ShowTaskCallback(this));
            consentManager.paused = false;
            consentManager.active = true;
            // The hex form of the activity's identity hash names this activity instance in
            // reports; for example, a hash of 255 becomes "ff".
            String hexString = Integer.toHexString(activity.hashCode());
            // A report goes out on the first start, or afterwards only when a refresh was
            // requested.
            if (!consentManager.started || consentManager.refreshRequested) {
                // A finishing activity gets no report, but refreshRequested is still cleared
                // below.
                if (!activity.isFinishing()) {
                    if (!consentManager.started) {
                        consentManager.started = true;
                        consentManager.reportActivity(hexString, new JSONObject(), activity);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // If this put fails, the error is logged and the object is reported
                            // without the repeat flag.
                            jsonObject.put(AdQualityKeys.IS_REPEAT, true);
                        } catch (JSONException e) {
                            Logger3.logError(ConsentManager.TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
                        }
                        consentManager.reportActivity(hexString, jsonObject, activity);
                    }
                }
            }
            // Clearing the flag on every tracked run means one refresh request yields at most one
            // repeat report.
            consentManager.refreshRequested = false;
        }
    }
}
