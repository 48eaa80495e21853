/*
 * Builds an ad request future from a web-view holder and a request spec, and exposes a value
 * through getValue.
 */
package unnamed;

public interface RequestFactory {
    AdFuture buildRequest(WebViewHolder webViewHolder, RequestSpec requestSpec);

    Object getValue();
}
