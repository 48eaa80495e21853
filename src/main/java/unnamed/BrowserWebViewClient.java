/*
 * Reports a crashed WebView renderer to the callback. When interception is enabled, it lets
 * FlowConfig decide which URLs the WebView must not load itself.
 */
package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public final class BrowserWebViewClient extends WebViewClient {
    public final boolean interceptEnabled;
    public final BrowserCallback listener;

    public BrowserWebViewClient(BrowserCallback listener, boolean interceptEnabled) {
        this.listener = listener;
        this.interceptEnabled = interceptEnabled;
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        Objects.toString(detail);
        this.listener.onRendererGone();
        // Returning true tells the WebView that the app handled the renderer's death, so the app
        // process is not killed with it.
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // With interception off this returns false for every URL, so the WebView loads it
        // normally.
        return this.interceptEnabled && FlowConfig.shouldIntercept(webResourceRequest.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return this.interceptEnabled && FlowConfig.shouldIntercept(str);
    }
}
