package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class MultiModeWebViewClient extends WebViewClient {
    // Selects the owner of this client: 0 ad view callbacks, 1 open-url activity,
    // 2 payment checkout, 3 native bridge, 4 consent form.
    public final byte mode;
    /**
     * Its runtime type must match mode. Each branch casts it unchecked, so a mismatch throws
     * ClassCastException unless the cast sits inside one of the try blocks.
     */
    public final Object target;

    /**
     * Nothing here checks that target fits mode, so callers must pair them as listed on mode.
     */
    public MultiModeWebViewClient(Object target, byte mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * Fixes mode 0, so every callback treats callbackPair as the ad view's listener holder.
     */
    public MultiModeWebViewClient(CallbackPair callbackPair) {
        super();
        this.mode = 0;
        this.target = callbackPair;
    }

    /**
     * Fixes mode 4 and rejects a null host up front, because the mode 4 branches dereference
     * host.controller without further checks.
     */
    public MultiModeWebViewClient(ConsentFormHost host) {
        super();
        this.mode = (byte) 4;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Builds the text handed to onLoadFailed from a fixed prefix, the callback that saw the
     * error (source) and its numeric code as a string.
     */
    public static String buildLoadErrorMessage(String source, String statusCode) {
        return "ISNAdViewWebClient | External Adunit failed to load." + source + " Status code: " + statusCode;
    }

    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView webView, String str) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 4:
                ConsentFormHost host = (ConsentFormHost) obj;
                int flags = ConsentFormHost.flags;
                if (str != null && str.startsWith("consent://")) {
                    host.controller.handleConsentUrl(str);
                    return;
                }
                return;
            default:
                super.onLoadResource(webView, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            // Mode 1 hides the activity's view c (INVISIBLE) when a page finishes, and
            // onPageStarted makes it VISIBLE again, so c shows only while a page loads.
            case 1:
                super.onPageFinished(webView, str);
                ((OpenUrlActivity) obj).c.setVisibility(View.INVISIBLE);
                return;
            case 2:
                super.onPageFinished(webView, str);
                // A finished page whose URL contains the payment return path calls
                // finishCheckout(false). The app-scheme return link in shouldOverrideUrlLoading
                // reaches the same call, so either route ends checkout.
                if (str != null && StringsKt.contains(str, "/api/payments/return", false)) {
                    PaymentCheckoutActivity paymentCheckoutActivity = (PaymentCheckoutActivity) obj;
                    PaymentCheckoutActivity.Companion companion = PaymentCheckoutActivity.Companion;
                    paymentCheckoutActivity.finishCheckout(false);
                    return;
                }
                return;
            case 4:
                ConsentFormHost host = (ConsentFormHost) obj;
                // Mode 4 records only that the first page finished. Later finishes change nothing,
                // and the default is skipped.
                if (!host.loaded) {
                    host.loaded = true;
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 1:
                super.onPageStarted(webView, str, bitmap);
                ((OpenUrlActivity) obj).c.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            // Mode 0 reports the failure with adUnitId and the platform error code, tagged
            // onReceivedErrorM. The platform also calls this for failed subresources, so one bad
            // subresource reports a failed load. A cast or listener failure is reported and logged
            // instead of propagating, and the default still runs afterwards.
            case 0:
                try {
                    CallbackPair callbackPair = (CallbackPair) obj;
                    String str = (String) callbackPair.adUnitId;
                    ((AdViewListener) callbackPair.listener).onLoadFailed(str, buildLoadErrorMessage("onReceivedErrorM", String.valueOf(webResourceError.getErrorCode())));
                } catch (Exception e) {
                    CrashReporter.INSTANCE.report(e);
                    AdLogger.INTERNAL.log(e.toString());
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            // Same reporting as the request overload, tagged onReceivedError and using the legacy
            // errorCode.
            case 0:
                try {
                    CallbackPair callbackPair = (CallbackPair) obj;
                    String str3 = (String) callbackPair.adUnitId;
                    ((AdViewListener) callbackPair.listener).onLoadFailed(str3, buildLoadErrorMessage("onReceivedError", String.valueOf(i)));
                } catch (Exception e) {
                    CrashReporter.INSTANCE.report(e);
                    AdLogger.INTERNAL.log(e.toString());
                }
                super.onReceivedError(webView, i, str, str2);
                return;
            // Mode 1 acts only when the curlError settings object has enabled set, which defaults
            // to false, so a missing object does nothing. When enabled, it reports description and
            // failing URL to controller b unless reportController is false, and finishes the
            // activity unless closeActivity is false. Any Throwable is reported and swallowed,
            // because the default has already run.
            case 1:
                super.onReceivedError(webView, i, str, str2);
                try {
                    AuctionCallback.getInstance().getClass();
                    JSONObject h = ControllerSettings.getSettings().optJSONObject("curlError");
                    if (h == null) {
                        h = new JSONObject();
                    }
                    if (h.optBoolean("enabled", false)) {
                        if (h.optBoolean("reportController", true)) {
                            AdWebController adWebController = ((OpenUrlActivity) obj).b;
                            if (adWebController != null) {
                                adWebController.reportError(str, str2);
                            }
                        }
                        if (h.optBoolean("closeActivity", true)) {
                            ((OpenUrlActivity) obj).finish();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    CrashReporter.INSTANCE.report(th);
                    return;
                }
            // Mode 4 posts ConsentError code 2 and skips the default. For example, errorCode -2,
            // failingUrl u and description d give the message WebResourceError(-2, u): d.
            case 4:
                ConsentController controller = ((ConsentFormHost) obj).controller;
                controller.getClass();
                Locale locale = Locale.US;
                String str4 = "WebResourceError(" + i + ", " + str2 + "): " + str;
                controller.errors.post(new ConsentError(2, str4));
                return;
            default:
                super.onReceivedError(webView, i, str, str2);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            // Mode 0 reports HTTP failures the same way, passing the response status code as a
            // string, so 404 is sent as "404".
            case 0:
                try {
                    CallbackPair callbackPair = (CallbackPair) obj;
                    String str = (String) callbackPair.adUnitId;
                    ((AdViewListener) callbackPair.listener).onLoadFailed(str, buildLoadErrorMessage("onReceivedHttpError", String.valueOf(webResourceResponse.getStatusCode())));
                } catch (Exception e) {
                    CrashReporter.INSTANCE.report(e);
                    AdLogger.INTERNAL.log(e.toString());
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        byte b = this.mode;
        Object obj = this.target;
        // Returning true tells the platform the app dealt with the dead renderer, so the app
        // process is not killed. Every handled mode returns true, and mode 0 does so even when its
        // callback throws.
        switch (b) {
            case 0:
                try {
                    SdkLog.log("A8", "Chromium process crashed - detail.didCrash():" + renderProcessGoneDetail.didCrash());
                    renderProcessGoneDetail.didCrash();
                    ((CallbackPair) obj).onCrash();
                    return true;
                } catch (Exception e) {
                    CrashReporter.INSTANCE.report(e);
                    AdLogger.INTERNAL.log(e.toString());
                    return true;
                }
            // Mode 1 logs and finishes the activity, whose WebView can no longer render.
            case 1:
                SdkLog.log("OpenUrlActivity", "Chromium process crashed - detail.didCrash():" + renderProcessGoneDetail.didCrash());
                ((OpenUrlActivity) obj).finish();
                return true;
            case 3:
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + webView);
                NativeBridgeBase nativeBridge = (NativeBridge) obj;
                // The bridge's reference is cleared only when the dead view is the one it holds,
                // so a dead stale view cannot detach a newer one. The view itself is destroyed
                // either way.
                if (nativeBridge.getWebView() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativeBridge.webViewRef = new WebViewRef(null);
                }
                webView.destroy();
                return true;
            case 4:
                if (webView != null) {
                    Log.w("UserMessagingPlatform", "WebView render process " + (true != renderProcessGoneDetail.didCrash() ? "was stopped by system" : "crashed") + ". Renderer priority at exit: " + renderProcessGoneDetail.rendererPriorityAtExit());
                    // Removes the view from its parent before destroying it, so the layout no
                    // longer contains it. A null view is skipped but still reported as handled.
                    ViewGroup viewGroup = (ViewGroup) webView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(webView);
                    }
                    webView.destroy();
                }
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 1:
                // Mode 1 checks the URL against the registered store URLs. With clickCheck true
                // only a prefix match counts; otherwise containment anywhere counts. For a store
                // URL s, the URL s/details matches both ways, while x?r=s matches only by
                // containment. A null settings object behaves as {}, which means containment.
                ArrayList list = StoreUrlRegistry.getInstance().getStoreUrls();
                boolean z2 = false;
                AuctionCallback.getInstance().getClass();
                JSONObject h = ControllerSettings.getSettings();
                if (h == null) {
                    h = new JSONObject();
                }
                if (h.optBoolean("clickCheck", false)) {
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            String str2 = (String) it.next();
                            if (str != null && StringsKt.startsWith(str, str2, false)) {
                                z2 = true;
                                break;
                            }
                        }
                    }
                } else if (!list.isEmpty()) {
                    Iterator it2 = list.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        String str3 = (String) it2.next();
                        if (str != null && StringsKt.contains(str, str3, false)) {
                            z2 = true;
                            break;
                        }
                    }
                }
                boolean z3 = z2;
                // On a match the activity always finishes and true is returned, whether or not the
                // external launch worked, so the WebView never loads a store link itself.
                if (z3) {
                    try {
                        ExternalLauncher.openUrl((OpenUrlActivity) obj, str);
                        AdWebController adWebController = ((OpenUrlActivity) obj).b;
                        // getClass() throws when controller b is null. The catch then reports with
                        // the unspecified-reason text, and it checks b before using it.
                        adWebController.getClass();
                        adWebController.sendEvent(AdWebController.buildEvent("interceptedUrlToStore"));
                    } catch (Exception e) {
                        CrashReporter.INSTANCE.report(e);
                        StringBuilder sb = new StringBuilder();
                        // ActivityNotFoundException means no installed app accepts the URL; every
                        // other failure gets the generic text.
                        if (e instanceof ActivityNotFoundException) {
                            sb.append("no activity to handle url");
                        } else {
                            sb.append("activity failed to open with unspecified reason");
                        }
                        AdWebController adWebController2 = ((OpenUrlActivity) obj).b;
                        if (adWebController2 != null) {
                            adWebController2.reportError(sb.toString(), str);
                        }
                    }
                    ((OpenUrlActivity) obj).finish();
                } else {
                    z3 = super.shouldOverrideUrlLoading(webView, str);
                }
                return z3;
            case 4:
                ConsentFormHost host = (ConsentFormHost) obj;
                int flags = ConsentFormHost.flags;
                if (str != null && str.startsWith("consent://")) {
                    host.controller.handleConsentUrl(str);
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String str;
        boolean z = false;
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 2:
                PaymentCheckoutActivity paymentCheckoutActivity = (PaymentCheckoutActivity) obj;
                Uri url;
                String url2;
                // A null request or URL becomes the empty string, which matches no prefix below
                // and so returns false.
                if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null && (url2 = url.toString()) != null) {
                    str = url2;
                } else {
                    str = "";
                }
                // The app's payment return link dismisses the dialog, if one is shown, and
                // finishes checkout. It is never loaded in the WebView.
                if (StringsKt.startsWith(str, "exampleapp://payment", false)) {
                    android.app.AlertDialog dismissible = paymentCheckoutActivity.dialog;
                    if (dismissible != null) {
                        dismissible.dismiss();
                    }
                    paymentCheckoutActivity.finishCheckout(false);
                } else if (!StringsKt.startsWith(str, "gojek://", false) && !StringsKt.startsWith(str, "dana://", false) && !StringsKt.startsWith(str, "ovo://", false) && !StringsKt.startsWith(str, "shopeeid://", false)) {
                    // URLs outside the return link and the four wallet-app schemes return false so
                    // the WebView loads them.
                    return z;
                } else {
                    // Wallet-scheme links go to whatever app handles ACTION_VIEW, and true stops
                    // the WebView from loading them.
                    try {
                        paymentCheckoutActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception unused) {
                        // If starting the activity throws, for example because no app takes the
                        // link, false lets the WebView try to load it instead.
                        return z;
                    }
                }
                z = true;
                return z;
            case 4:
                String uri = webResourceRequest.getUrl().toString();
                ConsentFormHost host = (ConsentFormHost) obj;
                int flags = ConsentFormHost.flags;
                if (uri == null || !uri.startsWith("consent://")) {
                    return false;
                }
                host.controller.handleConsentUrl(uri);
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
