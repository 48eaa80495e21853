/*
 * Singleton that tells the web view of each registered ad session whether the app is in the
 * foreground or background, and reports whether any active ad session's view currently holds
 * window focus.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class ActivityFocusTracker extends AppStateObserver {
    public static final ActivityFocusTracker instance = new ActivityFocusTracker();

    @Override
    public final void notifyStateChanged(boolean foregrounded) {
        Iterator it = Collections.unmodifiableCollection(AdSessionRegistry.instance.adSessions).iterator();
        while (it.hasNext()) {
            AdSessionEntry session = (AdSessionEntry) it.next();
            SessionPublisher publisher = session.publisher;
            // Sessions without a web view get no message.
            if (publisher.webView != null) {
                String state = foregrounded ? "foregrounded" : "backgrounded";
                JsCommandSender.send(publisher.webView, "setState", state, publisher.sessionId);
            }
        }
    }
    @Override
    public final boolean hasFocusedWindow() {
        Iterator it = Collections.unmodifiableCollection(AdSessionRegistry.instance.activeAdSessions).iterator();
        while (it.hasNext()) {
            AdSessionEntry session = (AdSessionEntry) it.next();
            // A view that is gone is skipped, not a stop, so later sessions still count.
            View view = (View) session.viewRef.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
