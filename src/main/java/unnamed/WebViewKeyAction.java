/*
 * A task that captures a JSON parameter object, a WebView, a bridge and a key callback when built
 * and, when execute runs, passes them all unchanged to the ViewActionHandler's handle method.
 */
package unnamed;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewKeyAction extends BackgroundTask2 {
    public final JSONObject params;
    public final ViewActionHandler listener;
    public final WebView webView;
    public final WebViewBridge clickHandler;
    public final KeyEvent.Callback keyCallback;

    public WebViewKeyAction(ViewActionHandler listener, JSONObject params, WebView webview, WebViewBridge clickHandler, KeyEvent.Callback keyCallback) {
        this.listener = listener;
        this.params = params;
        this.webView = webview;
        this.clickHandler = clickHandler;
        this.keyCallback = keyCallback;
    }

    @Override
    public final void execute() {
        WebViewBridge clickHandler = this.clickHandler;
        KeyEvent.Callback keyCallback = this.keyCallback;

        listener.handle(params, webView, clickHandler, keyCallback);
    }
}
