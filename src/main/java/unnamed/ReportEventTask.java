/*
 * A Runnable that handles an event name in one of two modes chosen by the constructor. In mode 1
 * it reports the event through the shared SDK event reporter, unless the reporter already lists it
 * as reported.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;

import java.util.HashSet;
import java.util.LinkedHashMap;

public final class ReportEventTask implements Runnable {
    /**
     * 0 when built by the four-argument constructor, 1 when built from a name alone.
     */
    public final byte mode;
    public final String eventName;

    public ReportEventTask(WebViewOwner webViewOwner, String s, String str2, int i) {
        this.mode = (byte) 0;
        this.eventName = s;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            if (this.eventName.equalsIgnoreCase("RewardedVideo")) {
                throw null;
            }
        } else {
            int initCode = TransitionController.INIT_CODE;
            SdkEventReporter reporter = zzt.zzh().a();
            String event = this.eventName;
            HashSet hashSet = (HashSet) reporter.reportedEvents;
            // Names already in the reporter's reportedEvents set are skipped, so nothing is sent
            // for them.
            if (!hashSet.contains(event)) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The request carries the reporter's SDK version and the event under the key ue,
                // merged into the reporter's base parameters before sending.
                linkedHashMap.put("sdkVersion", (String) reporter.sdkVersion);
                linkedHashMap.put("ue", event);
                LinkedHashMap baseParams = (LinkedHashMap) reporter.baseParams;
                reporter.send(reporter.mergeParams(baseParams, linkedHashMap), null);
            }
        }
    }

    /**
     * Mode-1 constructor, the only path that reaches the reporting branch of run.
     */
    public ReportEventTask(String str) {
        this.mode = (byte) 1;
        this.eventName = str;
    }
}
