/*
 * Runnable that destroys a WebView captured at construction from either a page (kind 0) or a
 * channel (kind 1). Both kinds run the same destroy call.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewDestroyer implements Runnable {
    public final byte kind;
    public final WebView webView;

    public WebViewDestroyer(WebViewChannel channel) {
        this.kind = 1;
        WebView view = channel.webView;
        this.webView = view;
    }

    public WebViewDestroyer(WebViewPage page) {
        this.kind = 0;
        WebView view = page.webView;
        this.webView = view;
    }

    public void run() {
        switch (this.kind) {
            case 0:
            default:
                // Android requires WebView calls, destroy included, to run on the thread that
                // created the view.
                this.webView.destroy();
                break;
            case 1:
                this.webView.destroy();
        }

    }
}
