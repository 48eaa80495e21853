/*
 * Holds a JSON payload, a target view and a key-event callback, and hands them to
 * ViewActionHandler.dispatch later, when this BackgroundTask2 runs execute. The fields are final,
 * so the three arguments are fixed at construction.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

public final class PendingViewAction extends BackgroundTask2 {
    public final ViewActionHandler dispatcher;
    public final View targetView;
    public final KeyEvent.Callback targetCallback;
    public final JSONObject payload;

    public PendingViewAction(ViewActionHandler dispatcher,
                             JSONObject payload,
                             View targetView,
                             KeyEvent.Callback targetCallback) {
        this.dispatcher = dispatcher;
        this.payload = payload;
        this.targetView = targetView;
        this.targetCallback = targetCallback;
    }

    @Override
    public final void execute() {
        // Passes exactly the objects captured at construction; nothing is looked up again at
        // execution time.
        dispatcher.dispatch(payload, targetView, targetCallback);
    }
}
