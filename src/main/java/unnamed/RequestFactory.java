package unnamed;

public interface RequestFactory {
    h11 buildRequest(WebViewHolder webViewHolder, RequestParams requestParams);

    Object getValue();
}
