package unnamed;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;

import org.json.JSONObject;

/**
 * Bridge between web view js events {@link WebViewListener} and java side receiver.
 */
public final class WebViewBridge implements WebViewListener {
    public final WebViewController controller;

    public WebViewBridge(WebViewController controller) {
        this.controller = controller;
    }

    /**
     * Web view has finished page load.
     *
     * @param webView the web view that has finished the page navigation.
     */
    @Override
    public void onPageFinished(WebView webView) {
        controller.handlePageFinished(webView);
    }

    /**
     * Dispatches a call of the form {@code command?params} to the controller.
     *
     * @param webView    Web view that sent the call.
     * @param callString Command name and its parameters, separated by '?'.
     */
    @Override
    public void onReceivedError(WebView webView, String requiredScope, String callString) {
        String subUrl = callString.substring(0, callString.indexOf('?'));
        String params = callString.substring(callString.indexOf('?') + 1);
        JSONObject jsonParams;

        if (subUrl.equals(StringFog.decrypt("", ""))) {
            controller.handlePageFinished(webView);
        } else if (subUrl.equals(StringFog.decrypt("", ""))) {
            jsonParams = WebViewController.parseParams(controller, params);
            controller.handleLoad(jsonParams, webView, controller.resolveContext(webView));
        } else if (subUrl.equals(StringFog.decrypt("", ""))) {
            jsonParams = WebViewController.parseParams(controller, params);
            WebViewSession session = controller.session;
            Reference callbackRef;
            AdCallback adCallback;
            if (session != null && (callbackRef = session.callbackHolder.callbackRef) != null) {
                adCallback = (AdCallback) callbackRef.get();
            } else {
                adCallback = null;
            }
            controller.handleCallback(jsonParams, webView, adCallback, controller.resolveContext(webView));
        } else if (subUrl.equals(StringFog.decrypt("", ""))) {
            jsonParams = WebViewController.parseParams(controller, params);
            jsonParams.remove(MessageKeys.KEY_REMOVE);

            controller.handleRemove(jsonParams, webView, controller.resolveContext(webView));
        } else if (subUrl.equals(StringFog.decrypt("", ""))) {
            jsonParams = WebViewController.parseParams(controller, params);

            String errorClassName = jsonParams.optString(StringFog.decrypt("", ""));
            String errorMethodName = jsonParams.optString(StringFog.decrypt("", ""));
            String errorMessage = jsonParams.optString(StringFog.decrypt("", ""));
            String errorLine = jsonParams.optString(StringFog.decrypt("", ""));

            try {
                ErrorLogger.logEvent(errorClassName, errorMethodName, errorMessage, errorLine);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Web view wants to load url.
     *
     * @param webView The web view.
     * @param url     URL to load.
     */
    @Override
    public void onLoadUrl(WebView webView, String url) {
        try {
            JSONObject top = new JSONObject();
            top.put(MessageKeys.KEY_PAYLOAD, url);
            top.put(MessageKeys.KEY_TYPE, MessageKeys.VALUE_TYPE);

            JSONObject top2 = new JSONObject();
            top2.put(MessageKeys.KEY_MESSAGE, top);

            controller.sendToWeb(top2, webView, this, controller.resolveContext(webView));
        } catch (Exception e) {
            ErrorLogger.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    /**
     * Web view has navigated to visited URL state.
     *
     * @param webView         The web View.
     * @param currentURL      Url we have navigated to.
     * @param isReloadedEvent Has web page been reloaded.
     */
    @Override
    public void onVisitedHistory(final WebView webView, final String currentURL, final boolean isReloadedEvent) {
        ThreadHelper.post(new MainThreadTask(this, webView, currentURL, isReloadedEvent));
    }
}
