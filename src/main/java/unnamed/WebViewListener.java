/*
 * Callback interface for WebView events: page finished, load errors, URL loads, and history
 * updates with a reload flag.
 */
package unnamed;

import android.webkit.WebView;

public interface WebViewListener {
    void onPageFinished(WebView view);

    void onReceivedError(WebView view, String errorCode, String description);

    void onLoadUrl(WebView view, String url);

    void onVisitedHistory(WebView view, String url, boolean isReload);
}
