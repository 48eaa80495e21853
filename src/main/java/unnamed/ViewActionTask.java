/*
 * Background task that stores a JSON payload, a view, a listener and a key-event callback. On
 * execute it hands all four to the ViewActionHandler held in the field named context.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

public final class ViewActionTask extends BackgroundTask2 {
    public final ViewActionHandler context;
    public final JSONObject data;
    public final View view;
    public final WebViewListener listener;
    public final KeyEvent.Callback callback;

    public ViewActionTask(ViewActionHandler handler, JSONObject data, View view, WebViewListener listener, KeyEvent.Callback callback) {
        this.context = handler;
        this.data = data;
        this.view = view;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        WebViewListener listener = this.listener;
        KeyEvent.Callback callback = this.callback;
        // The handler gets exactly the values given to the constructor; nothing is copied or
        // checked here.
        this.context.handle(this.data, this.view, listener, callback);
    }
}
